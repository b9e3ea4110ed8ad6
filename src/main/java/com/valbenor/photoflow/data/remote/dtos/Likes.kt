/*
 * Names a list type whose elements are LikeItem records.
 */
package com.valbenor.photoflow.data.remote.dtos

class Likes : ArrayList<LikeItem>()
