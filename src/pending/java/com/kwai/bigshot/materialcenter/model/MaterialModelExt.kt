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
    // A suit yields at most one category, built from the first detail whose type is FILTER. If no
    // such detail exists, or details is null, the list is empty.
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val list = arrayListOf<LookupCategory>()
        // firstOrNull means later details of the same type are ignored.
        val filterMatDetail = this.details?.firstOrNull {
            it.type == MaterialEntityType.FILTER.value
        }
        filterMatDetail?.let {
            // The category takes the suit's id and name, not the detail's, so every suit maps to a
            // single category keyed by the suit id.
            list.add(it.convertToLookupCategory(this.id.toString(), this.name))
        }
        return LookupCategoryData(list)
    }
    // A collection that is not a suit becomes a single category itself, always with order 0.
    return LookupCategoryData(arrayListOf(convertToLookupCategory(0)))
}

fun VniTypeDetail.convertToLookupCategory(
    suitId: String, suitName: String?
): LookupCategory {
    val category = LookupCategory()
    category.setId(suitId)
    category.setName(suitName ?: "")
    val filters = arrayListOf<LookupModel>()
    materials?.forEach {
        val filter = it.convertToLookupModel()
        filters.add(filter)
    }
    category.setFilters(filters)
    return category
}

fun VniCollectionDetail.convertToLookupCategory(order: Int): LookupCategory {
    val category = LookupCategory()
    category.setId(this.id.toString())
    category.setName(this.name ?: "")
    category.setOrder(order)
    // A null feeType falls back to the enum entry at index 3. Any value outside the range of
    // FeeType's entries throws ArrayIndexOutOfBoundsException instead of being clamped.
    category.setFeeType(FeeType.values()[this.feeType ?: 3])
    val filters = arrayListOf<LookupModel>()
    materials?.forEach {
        val filter = it.convertToLookupModel()
        filters.add(filter)
    }
    category.setFilters(filters)
    return category
}

fun VniMaterial.convertToLookupModel(): LookupModel {
    // A null packageExt makes the VIP argument 0.
    val filter = LookupModel(
        this.id.toString(), this.name ?: "",
        8, coverUrl, resourceUrl, this.packageExt?.isVip()
            ?: 0
    )
    filter.setMaterialId(this.id.toString())
    filter.setResourceId(this.resourceId)
    filter.setResourceMd5(this.resourceMd5)
    filter.setResourceUrl(this.resourceUrl)
    return filter
}

fun VniCollectionDetail.convertToStickerCategoryData(): StickerCategoryData {
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val list = arrayListOf<StickerCategoryInfo>()
        // As with filters, only the first STICKER detail is used, and a suit without one yields an
        // empty list.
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
    categoryInfo.setId(suitId)
    categoryInfo.setName(suitName ?: "")
    val stickers = arrayListOf<StickerInfo>()
    materials?.forEach {
        val sticker = it.convertToStickerInfo()
        stickers.add(sticker)
    }
    categoryInfo.setPackages(stickers)
    return categoryInfo
}

fun VniCollectionDetail.convertToStickerCategoryInfo(order: Int): StickerCategoryInfo {
    val categoryInfo = StickerCategoryInfo()
    categoryInfo.setId(this.id.toString())
    categoryInfo.setName(this.name ?: "")
    categoryInfo.setOrder(order)
    // Same lookup as the filter category: null becomes index 3, and an out-of-range feeType
    // throws.
    categoryInfo.setFeeType(FeeType.values()[this.feeType ?: 3])
    val stickers = arrayListOf<StickerInfo>()
    materials?.forEach {
        val sticker = it.convertToStickerInfo()
        stickers.add(sticker)
    }
    categoryInfo.setPackages(stickers)
    return categoryInfo
}

fun VniMaterial.convertToStickerInfo(): StickerInfo {
    val sticker = StickerInfo()
    sticker.setId(this.id)
    sticker.setName(this.name ?: "")
    sticker.setType(6)
    sticker.setCoverUrl(this.coverUrl)
    sticker.setMaterialId(this.id.toString())
    sticker.setResourceId(this.resourceId)
    sticker.setResourceMd5(this.resourceMd5)
    sticker.setResourceUrl(this.resourceUrl)
    // Without packageExt, reType and vip both default to 0.
    sticker.setReType(this.packageExt?.reType ?: 0)
    sticker.setVip(this.packageExt?.isVip() ?: 0)
    return sticker
}

fun VniCollectionDetail.convertToTextFeedData(materialType: MaterialEntityType): TextFeedData {
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val list = arrayListOf<LayoutInfo>()
        // Text suits are flattened: the materials of the first matching detail become the feed
        // items directly, with no category wrapper.
        val textMatDetail = this.details?.firstOrNull {
            it.type == materialType.value
        }
        textMatDetail?.materials?.forEach {
            list.add(it.convertToLayoutInfo(materialType))
        }
        return TextFeedData(list)
    }
    // For a non-suit collection, its own materials are the items. A null materials list yields an
    // empty list.
    return TextFeedData(arrayListOf<LayoutInfo>().apply {
        this@convertToTextFeedData.materials?.forEach {
            add(it.convertToLayoutInfo(materialType))
        }
    })
}

fun VniMaterial.convertToLayoutInfo(materialType: MaterialEntityType): LayoutInfo {
    val layoutInfo = LayoutInfo()
    layoutInfo.setId(this.id)
    layoutInfo.setName(this.name)
    layoutInfo.setType(
        if (materialType == MaterialEntityType.TEXT) 2 else 0
    )
    layoutInfo.setCoverUrl(this.coverUrl)
    layoutInfo.setMaterialId(this.id.toString())
    layoutInfo.setResourceId(this.resourceId)
    layoutInfo.setResourceMd5(this.resourceMd5)
    layoutInfo.setResourceUrl(this.resourceUrl)
    layoutInfo.setOrientation(this.layoutExt?.orientation)
    layoutInfo.setCustom(this.layoutExt?.custom)
    layoutInfo.setReType(this.layoutExt?.reType)
    layoutInfo.setPay(this.layoutExt?.isPay())
    layoutInfo.setCharge(this.layoutExt?.isCharge())
    layoutInfo.setVip(this.layoutExt?.isVip())
    layoutInfo.setFontInfo(this.layoutExt?.fontInfo?.map {
        val font = FontInfo()
        font.setId(it.id)
        font.setTitle(it.title)
        font.setType(it.type)
        font.setResourceId(it.resourceId)
        font.setResourceMd5(it.resourceMd5)
        font.setResourceUrl(it.resourceUrl)
        font.setPath(it.path)
        font.setFontName(it.fontName)
        return@map font
    }?.toMutableList())
    layoutInfo.setCharge(this.layoutExt?.custom)
    return layoutInfo
}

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
    // The suit branch always passes a list, but here a null materials list passes null to
    // setMusics rather than an empty list.
    musicList.setMusics(this.materials?.map {
        it.convertToMusicBean(materialType)
    })
    return musicList
}

fun VniMaterial.convertToMusicBean(materialType: MaterialEntityType): MusicBean {
    val music = MusicBean()
    music.setId(this.id)
    music.setTitle(this.name)
    // Only AUDIO_EFFECT maps to 3. Every other type maps to 0.
    music.setType(if (materialType == MaterialEntityType.AUDIO_EFFECT) 3 else 0)
    music.setCoverUrl(this.coverUrl)
    music.setResourceUrl(this.resourceUrl)
    // Integer division truncates toward zero, so 2500 becomes "2" and 999 becomes "0". A missing
    // musicExt yields "0".
    music.setDuration(((this.musicExt?.duration ?: 0L) / 1000).toString())
    music.setDesc(this.musicExt?.desc)
    music.setTitle(this.musicExt?.title)
    return music
}

fun VniCollectionDetail.convertToAlbumMaterialCategoryData(materialType: MaterialEntityType): RecommendCategoryData {
    if (this.collectionType == MaterialEntityType.SUIT.value) {
        val list = arrayListOf<RecommendCategoryInfo>()
        // Only the first detail matching materialType is used. A suit without one yields an empty
        // list.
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
    // The default order of 0 applies here, matching the other non-suit conversions.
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
    categoryInfo.setId(suitId)
    categoryInfo.setName(suitName ?: "")
    val materials = arrayListOf<RecommendInfo>()
    this.materials?.forEach {
        val material = it.convertToAlbumMaterialInfo(materialType)
        materials.add(material)
    }
    categoryInfo.setMaterials(materials)
    return categoryInfo
}

fun VniCollectionDetail.convertToAlbumMaterialCategoryInfo(
    materialType: MaterialEntityType, order: Int = 0
): RecommendCategoryInfo {
    val categoryInfo = RecommendCategoryInfo()
    categoryInfo.setId(this.id.toString())
    categoryInfo.setName(this.name ?: "")
    categoryInfo.setOrder(order)
    // Same lookup as the other categories: null becomes index 3, and an out-of-range feeType
    // throws.
    categoryInfo.setFeeType(FeeType.values()[this.feeType ?: 3])
    val videos = arrayListOf<RecommendInfo>()
    this.materials?.forEach {
        val video = it.convertToAlbumMaterialInfo(materialType)
        videos.add(video)
    }
    categoryInfo.setMaterials(videos)
    return categoryInfo
}

fun VniMaterial.convertToAlbumMaterialInfo(materialEntityType: MaterialEntityType): RecommendInfo {
    val video = RecommendInfo()
    video.setId(this.id.toString())
    video.setName(this.name)
    // Only VIDEO maps to 111. Every other type, including unrelated ones, maps to 112.
    video.setMaterialType(if (materialEntityType == MaterialEntityType.VIDEO) 111 else 112)
    video.setCoverUrl(this.coverUrl)
    video.setMaterialId(this.id.toString())
    video.setResourceId(this.resourceId)
    video.setResourceMd5(this.resourceMd5)
    video.setResourceUrl(this.resourceUrl)
    video.setMaterialExt(
        MaterialExt().apply {
            // A missing materialExt gives width, height and duration of 0 rather than leaving the
            // extension null.
            setWidth(this@convertToAlbumMaterialInfo.materialExt?.width ?: 0)
            setHeight(this@convertToAlbumMaterialInfo.materialExt?.height ?: 0)
            setDuration(this@convertToAlbumMaterialInfo.materialExt?.duration ?: 0L)
        }
    )
    return video
}
