/*
 * Names a list type whose elements are RecommendationItem values.
 */
package com.valbenor.photoflow.data.remote.dtos

class Recommendation : ArrayList<RecommendationItem>()
