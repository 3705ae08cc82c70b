package combinationsticker

/** A sent combination sticker: the talk server's [combinationId] and the [stickerId] the message shows. */
class CombinationSticker(@JvmField val combinationId: String, @JvmField val stickerId: String?)
