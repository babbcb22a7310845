package com.drarotro.bean;

/**
 * A page of stickers from the sticker search. No caller reads its fields.
 */
public class StickerListBean extends RespBean {
}
