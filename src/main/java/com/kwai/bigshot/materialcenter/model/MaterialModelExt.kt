/*
 * Converts material-center records (VniCollectionDetail, VniTypeDetail, VniMaterial) into the
 * editor's models for filters, stickers, text layouts, music and album media. Every collection
 * converter branches the same way. A collection whose collectionType equals SUIT is searched for
 * its first detail of the wanted type, and that detail's materials are used under the suit's id
 * and name. Any other collection is converted from its own materials. Both branches share one
 * per-material converter, so changing it affects both. No state is kept between calls, and each
 * call builds new lists.
 */
package com.kwai.bigshot.materialcenter.model

import com.kwai.bigshot.material.db.entity.MaterialEntityType
import com.kwai.bigshot.model.FontInfo
import com.kwai.bigshot.model.LayoutInfo
import com.kwai.bigshot.model.LookupCategory
import com.kwai.bigshot.model.LookupCategoryData
import com.kwai.bigshot.model.LookupModel
import com.kwai.bigshot.model.MaterialExt
import com.kwai.bigshot.model.RecommendCategoryData
import com.kwai.bigshot.model.RecommendCategoryInfo
import com.kwai.bigshot.model.RecommendInfo
import com.kwai.bigshot.model.StickerCategoryData
import com.kwai.bigshot.model.StickerCategoryInfo
import com.kwai.bigshot.model.StickerInfo
import com.kwai.bigshot.model.TextFeedData
import com.drarotro.videostudio.bean.MusicBean
import com.drarotro.videostudio.bean.MusicList

fun VniCollectionDetail.convertToLookupCategoryData(): LookupCategoryData {
    // For a suit the result holds zero or one category; it is empty when details is null or no
    // detail has the FILTER type.
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val list = arrayListOf<LookupCategory>()
        val filterMatDetail = this.details?.firstOrNull {
            it.type == MaterialEntityType.FILTER.value
        }
        filterMatDetail?.let {
            // The id and name come from the suit collection, not from the matched detail.
            list.add(it.convertToLookupCategory(this.id.toString(), this.name))
        }
        return LookupCategoryData(list)
    }
    // A plain collection becomes exactly one category at order 0.
    return LookupCategoryData(arrayListOf(convertToLookupCategory(0)))
}

/**
 * Unlike the collection overload, this leaves order and feeType as LookupCategory sets them, since
 * a type detail carries neither.
 */
fun VniTypeDetail.convertToLookupCategory(
    suitId: String, suitName: String?
): LookupCategory {
    val category = LookupCategory()
    category.id = suitId
    category.name = suitName ?: ""
    val filters = arrayListOf<LookupModel>()
    // Null materials yield an empty filters list rather than null.
    materials?.forEach {
        val filter = it.convertToLookupModel()
        filters.add(filter)
    }
    category.filters = filters
    return category
}

fun VniCollectionDetail.convertToLookupCategory(order: Int): LookupCategory {
    val category = LookupCategory()
    category.id = this.id.toString()
    category.name = this.name ?: ""
    category.order = order
    // feeType is used as an index into FeeType.values(), and null falls back to index 3; for
    // example, feeType 1 picks the second constant. An index outside the enum's size throws
    // ArrayIndexOutOfBoundsException.
    category.feeType = FeeType.values()[this.feeType ?: 3]
    val filters = arrayListOf<LookupModel>()
    materials?.forEach {
        val filter = it.convertToLookupModel()
        filters.add(filter)
    }
    category.filters = filters
    return category
}

/**
 * The constructor takes, in order: the id as a string, the name or an empty string, the fixed type
 * 8, the cover, the resource URL, and isVip defaulting to 0 when packageExt is absent.
 */
fun VniMaterial.convertToLookupModel(): LookupModel {
    val filter = LookupModel(
        this.id.toString(), this.name ?: "",
        8, coverUrl, resourceUrl, this.packageExt?.isVip
            ?: 0
    )
    // materialId repeats the numeric id in string form.
    filter.materialId = this.id.toString()
    filter.resourceId = this.resourceId
    filter.resourceMd5 = this.resourceMd5
    filter.resourceUrl = this.resourceUrl
    return filter
}

fun VniCollectionDetail.convertToStickerCategoryData(): StickerCategoryData {
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val list = arrayListOf<StickerCategoryInfo>()
        val stickerMatDetail = this.details?.firstOrNull {
            it.type == MaterialEntityType.STICKER.value
        }
        stickerMatDetail?.let {
            list.add(it.convertToStickerCategoryInfo(this.id.toString(), this.name))
        }
        return StickerCategoryData(list)
    }
    return StickerCategoryData(arrayListOf(convertToStickerCategoryInfo(0)))
}

fun VniTypeDetail.convertToStickerCategoryInfo(
    suitId: String, suitName: String?
): StickerCategoryInfo {
    val categoryInfo = StickerCategoryInfo()
    categoryInfo.id = suitId
    categoryInfo.name = suitName ?: ""
    val stickers = arrayListOf<StickerInfo>()
    materials?.forEach {
        val sticker = it.convertToStickerInfo()
        stickers.add(sticker)
    }
    categoryInfo.packages = stickers
    return categoryInfo
}

/**
 * This mirrors the lookup collection converter, producing one sticker category with an order and a
 * feeType resolved the same way.
 */
fun VniCollectionDetail.convertToStickerCategoryInfo(order: Int): StickerCategoryInfo {
    val categoryInfo = StickerCategoryInfo()
    categoryInfo.id = this.id.toString()
    categoryInfo.name = this.name ?: ""
    categoryInfo.order = order
    categoryInfo.feeType = FeeType.values()[this.feeType ?: 3]
    val stickers = arrayListOf<StickerInfo>()
    materials?.forEach {
        val sticker = it.convertToStickerInfo()
        stickers.add(sticker)
    }
    categoryInfo.packages = stickers
    return categoryInfo
}

fun VniMaterial.convertToStickerInfo(): StickerInfo {
    val sticker = StickerInfo()
    // id keeps the material's own type, while materialId holds its string form.
    sticker.id = this.id
    sticker.name = this.name ?: ""
    // Every sticker gets type 6.
    sticker.type = 6
    sticker.coverUrl = this.coverUrl
    sticker.materialId = this.id.toString()
    sticker.resourceId = this.resourceId
    sticker.resourceMd5 = this.resourceMd5
    sticker.resourceUrl = this.resourceUrl
    // reType and isVip default to 0 when packageExt is missing.
    sticker.reType = this.packageExt?.reType ?: 0
    sticker.isVip = this.packageExt?.isVip ?: 0
    return sticker
}

/**
 * Unlike the filter and sticker converters, this returns a flat list of layouts with no category
 * wrapper, and the detail type to match is supplied by the caller.
 */
fun VniCollectionDetail.convertToTextFeedData(materialType: MaterialEntityType): TextFeedData {
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val list = arrayListOf<LayoutInfo>()
        val textMatDetail = this.details?.firstOrNull {
            it.type == materialType.value
        }
        textMatDetail?.materials?.forEach {
            list.add(it.convertToLayoutInfo(materialType))
        }
        return TextFeedData(list)
    }
    return TextFeedData(arrayListOf<LayoutInfo>().apply {
        // The qualified this is needed because inside apply the receiver is the new list, not the
        // collection.
        this@convertToTextFeedData.materials?.forEach {
            add(it.convertToLayoutInfo(materialType))
        }
    })
}

fun VniMaterial.convertToLayoutInfo(materialType: MaterialEntityType): LayoutInfo {
    val layoutInfo = LayoutInfo()
    layoutInfo.id = this.id
    layoutInfo.name = this.name
    // Type is 2 only for TEXT and 0 for any other material type.
    layoutInfo.type =
        if (materialType == MaterialEntityType.TEXT) 2 else 0

    layoutInfo.coverUrl = this.coverUrl
    layoutInfo.materialId = this.id.toString()
    layoutInfo.resourceId = this.resourceId
    layoutInfo.resourceMd5 = this.resourceMd5
    layoutInfo.resourceUrl = this.resourceUrl
    // The layout extension fields are copied as nullable values with no defaults, so a missing
    // layoutExt leaves all of them null.
    layoutInfo.orientation = this.layoutExt?.orientation
    layoutInfo.custom = this.layoutExt?.custom
    layoutInfo.reType = this.layoutExt?.reType
    layoutInfo.isPay = this.layoutExt?.isPay
    layoutInfo.isCharge = this.layoutExt?.isCharge
    layoutInfo.isVip = this.layoutExt?.isVip
    // Each font is copied field by field into a new FontInfo; a null fontInfo list leaves
    // layoutInfo.fontInfo null.
    layoutInfo.fontInfo = this.layoutExt?.fontInfo?.map {
        val font = FontInfo()
        font.id = it.id
        font.title = it.title
        font.type = it.type
        font.resourceId = it.resourceId
        font.resourceMd5 = it.resourceMd5
        font.resourceUrl = it.resourceUrl
        font.path = it.path
        font.fontName = it.fontName
        return@map font
    }?.toMutableList()
    layoutInfo.isCharge = this.layoutExt?.custom
    return layoutInfo
}

/**
 * In the suit branch setMusics always receives a list, possibly empty. In the other branch it
 * receives the result of map, which is null when materials is null.
 */
fun VniCollectionDetail.convertToMusicList(materialType: MaterialEntityType): MusicList {
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val musicList = MusicList()
        val list = arrayListOf<MusicBean>()
        val musicMatDetail = this.details?.firstOrNull {
            it.type == materialType.value
        }
        musicMatDetail?.materials?.forEach {
            list.add(it.convertToMusicBean(materialType))
        }
        musicList.setMusics(list)
        return musicList
    }
    val musicList = MusicList()
    musicList.setMusics(this.materials?.map {
        it.convertToMusicBean(materialType)
    })
    return musicList
}

fun VniMaterial.convertToMusicBean(materialType: MaterialEntityType): MusicBean {
    val music = MusicBean()
    music.setId(this.id)
    music.setTitle(this.name)
    // Type is 3 for AUDIO_EFFECT and 0 otherwise.
    music.setType(if (materialType == MaterialEntityType.AUDIO_EFFECT) 3 else 0)
    music.setCoverUrl(this.coverUrl)
    music.setResourceUrl(this.resourceUrl)
    // The duration is divided by 1000 with integer division and stored as text; for example, 65400
    // becomes "65", and a missing musicExt gives "0".
    music.setDuration(((this.musicExt?.duration ?: 0L) / 1000).toString())
    music.setDesc(this.musicExt?.desc)
    // This second title assignment overrides the first, so the musicExt title wins whenever it is
    // non-null and the name is used otherwise.
    music.setTitle(this.musicExt?.title ?: this.name)
    return music
}

/**
 * For a suit, the result holds at most one category, built from the first detail matching the
 * given type.
 */
fun VniCollectionDetail.convertToAlbumMaterialCategoryData(materialType: MaterialEntityType): RecommendCategoryData {
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val list = arrayListOf<RecommendCategoryInfo>()
        val videoMatDetail = this.details?.firstOrNull {
            it.type == materialType.value
        }
        videoMatDetail?.let {
            list.add(
                it.convertToAlbumMaterialCategoryInfo(
                    this.id.toString(), this.name, materialType
                )
            )
        }
        return RecommendCategoryData(list)
    }
    // The plain branch relies on the default order of 0.
    return RecommendCategoryData(
        arrayListOf(
            convertToAlbumMaterialCategoryInfo(materialType)
        )
    )
}

fun VniTypeDetail.convertToAlbumMaterialCategoryInfo(
    suitId: String, suitName: String?, materialType: MaterialEntityType
): RecommendCategoryInfo {
    val categoryInfo = RecommendCategoryInfo()
    categoryInfo.id = suitId
    categoryInfo.name = suitName ?: ""
    val materials = arrayListOf<RecommendInfo>()
    this.materials?.forEach {
        val material = it.convertToAlbumMaterialInfo(materialType)
        materials.add(material)
    }
    categoryInfo.materials = materials
    return categoryInfo
}

/**
 * order defaults to 0; feeType uses the same ordinal lookup with fallback 3 as the other
 * collection converters.
 */
fun VniCollectionDetail.convertToAlbumMaterialCategoryInfo(
    materialType: MaterialEntityType, order: Int = 0
): RecommendCategoryInfo {
    val categoryInfo = RecommendCategoryInfo()
    categoryInfo.id = this.id.toString()
    categoryInfo.name = this.name ?: ""
    categoryInfo.order = order
    categoryInfo.feeType = FeeType.values()[this.feeType ?: 3]
    val videos = arrayListOf<RecommendInfo>()
    this.materials?.forEach {
        val video = it.convertToAlbumMaterialInfo(materialType)
        videos.add(video)
    }
    categoryInfo.materials = videos
    return categoryInfo
}

fun VniMaterial.convertToAlbumMaterialInfo(materialEntityType: MaterialEntityType): RecommendInfo {
    val video = RecommendInfo()
    video.id = this.id.toString()
    video.name = this.name
    // materialType is 111 for VIDEO and 112 for every other type passed in.
    video.materialType = if (materialEntityType == MaterialEntityType.VIDEO) 111 else 112
    video.coverUrl = this.coverUrl
    video.materialId = this.id.toString()
    video.resourceId = this.resourceId
    video.resourceMd5 = this.resourceMd5
    video.resourceUrl = this.resourceUrl
    // A MaterialExt is always attached, with width, height and duration set to zero when the
    // source has no materialExt. The qualified this refers to the material because apply's
    // receiver is the new MaterialExt.
    video.materialExt =
        MaterialExt().apply {
            width = this@convertToAlbumMaterialInfo.materialExt?.width ?: 0
            height = this@convertToAlbumMaterialInfo.materialExt?.height ?: 0
            duration = this@convertToAlbumMaterialInfo.materialExt?.duration ?: 0L
        }

    return video
}
