/*
 * Typed list of CatalogsItem values, usable wherever an ArrayList is expected.
 */
package com.valbenor.photoflow.data.remote.dtos

class Catalogs : ArrayList<CatalogsItem>()
