/*
 * Holds a PhotoFlowService for like calls but declares no methods.
 */
package com.valbenor.photoflow.data

import com.valbenor.photoflow.data.remote.apis.PhotoFlowService

class LikesRepository(val photoFlowService: PhotoFlowService) {
}
