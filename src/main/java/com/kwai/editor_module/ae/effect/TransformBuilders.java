/*
 * Assembles an AE2 transform step by step: newBuilder gives a Builder whose reset fills in a
 * default transform, chained setters write into that one mutable transform, and build hands out an
 * independent copy, so one builder can produce several transforms.
 */
package com.kwai.editor_module.ae.effect;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2Ae2;

public class TransformBuilders {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private EditorSdk2Ae2.AE2Transform transform;
        private EditorSdk2Ae2.AE2Size baseSize;
        private EditorSdk2Ae2.AE2Size frameSize;

        Builder() {
            reset();
        }

        // Returns a deep copy so later changes to the builder do not affect the result.
        public EditorSdk2Ae2.AE2Transform build() throws InvalidProtocolBufferNanoException {
            return EditorSdk2Ae2.AE2Transform.parseFrom(EditorSdk2Ae2.AE2Transform.toByteArray(transform));
        }

        /**
         * The constructor calls this too; it replaces the transform and both sizes with fresh
         * objects, which discards every earlier setter call.
         */
        public Builder reset() {
            transform = Ae2Builder.createDefaultTransform();
            baseSize = Ae2Builder.createSize(100f, 100f);
            frameSize = Ae2Builder.createSize(100f, 100f);
            return this;
        }

        public Builder setAnchor(float x, float y) {
            transform.anchor.x = x;
            transform.anchor.y = y;
            return this;
        }

        public Builder setPosition(float x, float y) {
            transform.position.x = x;
            transform.position.y = y;
            return this;
        }

        /**
         * Scale is uniform: the one value is written to both x and y, so setScale(2f) gives scale
         * (2, 2).
         */
        public Builder setScale(float y) {
            transform.scale.x = transform.scale.y = y;
            return this;
        }

        public Builder setRotationZ(float z) {
            transform.rotation.z = z;
            return this;
        }

    }
}
