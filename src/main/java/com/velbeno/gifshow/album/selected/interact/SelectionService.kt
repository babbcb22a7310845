package com.velbeno.gifshow.album.selected.interact

/**
 * Adds no members; implementers follow the SelectionController contract.
 */
interface SelectionService: SelectionController {

}
