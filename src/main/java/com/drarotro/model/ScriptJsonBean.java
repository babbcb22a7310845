/*
 * Gson builds the object tree straight from the script JSON, filling the private fields by name
 * through reflection, so each field name must match its JSON key while the getters and setters
 * serve the app's code. readFromSD is the entry point here and returns null on failure rather than
 * throwing. Every nested class implements Serializable so a whole script can also go through Java
 * serialization, and a field of a non-serializable type would fail only at run time. Missing keys
 * leave objects and lists null and numbers or flags at 0 or false.
 */
package com.drarotro.model;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A template script as its JSON file holds it: the frame orientation (0 vertical 9:16, else
 * horizontal 16:9), the music, the modules laid over the video (texts, decorations, stickers,
 * sounds, effects, with their fonts) and the clip slots (chunks) with their filters. Drafts keep
 * one too. Times are lists of numbers: a range is [start, duration] in seconds, or two
 * value/timescale pairs.
 */
public class ScriptJsonBean implements Serializable {
    /**
     * A missing key leaves 0, so a script without orientation reads as vertical.
     */
    private int orientation;
    /**
     * Null when the JSON has no musicModel key; callers must check before use.
     */
    private MusicModelBean musicModel;
    /**
     * Null, not empty, when the key is absent; an empty JSON array gives an empty list.
     */
    private List<ModulesBean> modules;
    /**
     * Same rule as modules: absent gives null, [] gives an empty list.
     */
    private List<ChunksBean> chunks;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public MusicModelBean getMusicModel() {
        return musicModel;
    }

    public void setMusicModel(MusicModelBean musicModel) {
        this.musicModel = musicModel;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }

    public void setModules(List<ModulesBean> modules) {
        this.modules = modules;
    }

    public List<ChunksBean> getChunks() {
        return chunks;
    }

    public void setChunks(List<ChunksBean> chunks) {
        this.chunks = chunks;
    }

    /**
     * Reads a script saved as JSON at path. Null when the file is missing or unreadable or holds
     * no valid script.
     */
    public static ScriptJsonBean readFromSD(String path) {
        // A null path gives null without touching the file system.
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // isFile() is false both for a missing path and for a folder, so either gives null before
        // any open.
        if (!file.isFile()) {
            return null;
        }
        // UTF-8 is named so text reads the same whatever the device's default charset;
        // try-with-resources closes the stream on every path, the failing ones included.
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            // A new Gson per call keeps no shared state; an empty file gives null here, since Gson
            // returns null at end of input.
            return new Gson().fromJson(reader, ScriptJsonBean.class);
        } catch (IOException | JsonParseException e) {
            // Read errors and malformed JSON both end as null, so a caller cannot tell them apart
            // from a missing file.
            return null;
        }
    }


    /**
     * Three string fields copied from JSON unchanged; absent keys stay null.
     */
    public static class MusicModelBean implements Serializable {
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * One layer of any kind; every kind shares this one set of fields, and keys a layer's JSON
     * lacks keep their defaults.
     */
    public static class ModulesBean implements Serializable {
        private String id;
        /**
         * Read as a plain int; there are no constants or checks here, so any number from JSON is
         * accepted.
         */
        private int type;
        private String name;
        private String url;
        private String cover;
        /**
         * Both flags read false when absent.
         */
        private boolean custom;
        private String path;
        /**
         * A long, so a JSON number beyond int range still fits; absent gives 0.
         */
        private long assetId;
        private boolean localResource;
        /**
         * A raw List: Gson fills it with Double for each number, ArrayList for a nested array and
         * a map for a nested object, so readers must check and cast each element; this is how both
         * time forms fit one field.
         */
        private List timeRange;
        private List contentTimeRange;
        /**
         * volume and scale are primitives, so a missing key reads as 0 and cannot be told from a
         * written 0.
         */
        private float volume;
        private float scale;
        private float rotation;
        /**
         * Gson reads each number as Double; nothing checks the list's length, so check it before
         * indexing.
         */
        private List<Double> viewCenter;
        private List<Double> viewSize;
        private TextModelBean textModel;
        /**
         * A list although it belongs to this one module; null when the key is absent.
         */
        private List<FontData> font;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public boolean isCustom() {
            return custom;
        }

        public void setCustom(boolean custom) {
            this.custom = custom;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public long getAssetId() {
            return assetId;
        }

        public void setAssetId(long assetId) {
            this.assetId = assetId;
        }

        public boolean isLocalResource() {
            return localResource;
        }

        public void setLocalResource(boolean localResource) {
            this.localResource = localResource;
        }

        public List getTimeRange() {
            return timeRange;
        }

        public void setTimeRange(List timeRange) {
            this.timeRange = timeRange;
        }

        public List getContentTimeRange() {
            return contentTimeRange;
        }

        public void setContentTimeRange(List contentTimeRange) {
            this.contentTimeRange = contentTimeRange;
        }

        public float getVolume() {
            return volume;
        }

        public void setVolume(float volume) {
            this.volume = volume;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }

        public float getRotation() {
            return rotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        public List<Double> getViewCenter() {
            return viewCenter;
        }

        public void setViewCenter(List<Double> viewCenter) {
            this.viewCenter = viewCenter;
        }

        public List<Double> getViewSize() {
            return viewSize;
        }

        public void setViewSize(List<Double> viewSize) {
            this.viewSize = viewSize;
        }

        public TextModelBean getTextModel() {
            return textModel;
        }

        public void setTextModel(TextModelBean textModel) {
            this.textModel = textModel;
        }

        public List<FontData> getFont() {
            return font;
        }

        public void setFont(List<FontData> font) {
            this.font = font;
        }

        /** The module's resource address, as the resource lists name it: the same value as url. */
        public String getResourceUrl() {
            // There is no separate field, so setUrl changes what this returns.
            return url;
        }


        /**
         * The text layer's own layout; bounds and center are strings here, while viewCenter is a
         * list of numbers.
         */
        public static class TextModelBean implements Serializable {
            /**
             * A string field: Gson reads a JSON string or number into it, but a JSON array or
             * object throws a JsonParseException, which readFromSD turns into a null script.
             */
            private String bounds;
            private String center;
            private String path;
            private List<Double> viewCenter;
            /**
             * A double here, while ModulesBean keeps its rotation as a float.
             */
            private double rotation;
            private float scale;
            /**
             * A missing key reads as 0.
             */
            private int modelVersion;
            /**
             * Null when absent; each entry keeps its own bounds and center strings.
             */
            private List<ImagesBean> images;
            private List<TextsBean> texts;

            public String getBounds() {
                return bounds;
            }

            public void setBounds(String bounds) {
                this.bounds = bounds;
            }

            public String getCenter() {
                return center;
            }

            public void setCenter(String center) {
                this.center = center;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public List<Double> getViewCenter() {
                return viewCenter;
            }

            public void setViewCenter(List<Double> viewCenter) {
                this.viewCenter = viewCenter;
            }

            public double getRotation() {
                return rotation;
            }

            public void setRotation(double rotation) {
                this.rotation = rotation;
            }

            public float getScale() {
                return scale;
            }

            public void setScale(float scale) {
                this.scale = scale;
            }

            public int getModelVersion() {
                return modelVersion;
            }

            public void setModelVersion(int modelVersion) {
                this.modelVersion = modelVersion;
            }

            public List<ImagesBean> getImages() {
                return images;
            }

            public void setImages(List<ImagesBean> images) {
                this.images = images;
            }

            public List<TextsBean> getTexts() {
                return texts;
            }

            public void setTexts(List<TextsBean> texts) {
                this.texts = texts;
            }


            /**
             * One image of a text layer, all three fields strings copied unchanged.
             */
            public static class ImagesBean implements Serializable {
                private String bounds;
                private String center;
                private String name;

                public String getBounds() {
                    return bounds;
                }

                public void setBounds(String bounds) {
                    this.bounds = bounds;
                }

                public String getCenter() {
                    return center;
                }

                public void setCenter(String center) {
                    this.center = center;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

            }

            /**
             * One text box; alignment and verticalAlignment are doubles, not named values, and
             * every double reads as 0.0 when absent.
             */
            public static class TextsBean implements Serializable {
                private String bounds;
                private String center;
                private double alignment;
                /**
                 * Separate from defaultText; neither field fills the other when one is missing.
                 */
                private String currentText;
                private String defaultText;
                private boolean flipHorizontal;
                private boolean flipVertical;
                private String fontName;
                private double kern;
                private double lineHeight;
                /**
                 * Absent gives 0.0, a zero size, since no default is set here.
                 */
                private double pointSize;
                private double rotation;
                /**
                 * Kept as the JSON string; nothing here parses it into a color.
                 */
                private String textColor;
                /**
                 * A string, unlike the int type of ModulesBean, so the two cannot be compared
                 * directly.
                 */
                private String type;
                private double verticalAlignment;

                public String getBounds() {
                    return bounds;
                }

                public void setBounds(String bounds) {
                    this.bounds = bounds;
                }

                public String getCenter() {
                    return center;
                }

                public void setCenter(String center) {
                    this.center = center;
                }

                public double getAlignment() {
                    return alignment;
                }

                public void setAlignment(double alignment) {
                    this.alignment = alignment;
                }

                public String getCurrentText() {
                    return currentText;
                }

                public void setCurrentText(String currentText) {
                    this.currentText = currentText;
                }

                public String getDefaultText() {
                    return defaultText;
                }

                public void setDefaultText(String defaultText) {
                    this.defaultText = defaultText;
                }

                public boolean isFlipHorizontal() {
                    return flipHorizontal;
                }

                public void setFlipHorizontal(boolean flipHorizontal) {
                    this.flipHorizontal = flipHorizontal;
                }

                public boolean isFlipVertical() {
                    return flipVertical;
                }

                public void setFlipVertical(boolean flipVertical) {
                    this.flipVertical = flipVertical;
                }

                public String getFontName() {
                    return fontName;
                }

                public void setFontName(String fontName) {
                    this.fontName = fontName;
                }

                public double getKern() {
                    return kern;
                }

                public void setKern(double kern) {
                    this.kern = kern;
                }

                public double getLineHeight() {
                    return lineHeight;
                }

                public void setLineHeight(double lineHeight) {
                    this.lineHeight = lineHeight;
                }

                public double getPointSize() {
                    return pointSize;
                }

                public void setPointSize(double pointSize) {
                    this.pointSize = pointSize;
                }

                public double getRotation() {
                    return rotation;
                }

                public void setRotation(double rotation) {
                    this.rotation = rotation;
                }

                public String getTextColor() {
                    return textColor;
                }

                public void setTextColor(String textColor) {
                    this.textColor = textColor;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public double getVerticalAlignment() {
                    return verticalAlignment;
                }

                public void setVerticalAlignment(double verticalAlignment) {
                    this.verticalAlignment = verticalAlignment;
                }

            }

        }

        /**
         * A font a module needs; fontName here and TextsBean's fontName are plain strings, matched
         * by nothing in this class.
         */
        public static class FontData implements Serializable {
            private String id;
            private String objectUrl;
            private String fontName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getObjectUrl() {
                return objectUrl;
            }

            public void setObjectUrl(String objectUrl) {
                this.objectUrl = objectUrl;
            }

            public String getFontName() {
                return fontName;
            }

            public void setFontName(String fontName) {
                this.fontName = fontName;
            }

        }

    }

    /**
     * One clip slot; the filter is held as three loose strings, all null when the chunk has no
     * filter keys.
     */
    public static class ChunksBean implements Serializable {
        /**
         * Absent reads as 0; no constants here say which numbers are allowed.
         */
        private int chunkType;
        /**
         * Gson maps this field to the JSON key isReverseVideo, so renaming the field changes the
         * key and existing files would read false.
         */
        private boolean isReverseVideo;
        private String filterId;
        private String filterName;
        private String filterResourceUrl;
        /** The clip's source range (a split part's own part of its file), [start, duration] in seconds. */
        private List<Double> sourceRange;

        public int getChunkType() {
            return chunkType;
        }

        public void setChunkType(int chunkType) {
            this.chunkType = chunkType;
        }

        /**
         * The doubled Is follows from the field name; renaming the getter alone leaves the JSON
         * key as it is.
         */
        public boolean isIsReverseVideo() {
            return isReverseVideo;
        }

        public void setIsReverseVideo(boolean isReverseVideo) {
            this.isReverseVideo = isReverseVideo;
        }

        public String getFilterId() {
            return filterId;
        }

        public void setFilterId(String filterId) {
            this.filterId = filterId;
        }

        public String getFilterName() {
            return filterName;
        }

        public void setFilterName(String filterName) {
            this.filterName = filterName;
        }

        public String getFilterResourceUrl() {
            return filterResourceUrl;
        }

        public void setFilterResourceUrl(String filterResourceUrl) {
            this.filterResourceUrl = filterResourceUrl;
        }

        /**
         * Null when the key is absent; nothing checks that it holds two entries before a caller
         * indexes it.
         */
        public List<Double> getSourceRange() {
            return sourceRange;
        }

        public void setSourceRange(List<Double> sourceRange) {
            this.sourceRange = sourceRange;
        }

    }

}
