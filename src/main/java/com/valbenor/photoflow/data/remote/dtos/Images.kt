/*
 * Names a list type of Image values, usable where a whole array is expected.
 */
package com.valbenor.photoflow.data.remote.dtos

class Images : ArrayList<Image>()
