/*
 * Carries what a KRN page opens across Parcelable boundaries such as fragment arguments. It is
 * built through its Builder and read back through CREATOR. Its fields are set once in the private
 * constructor, though the properties Bundle is shared with the builder, not copied.
 */
package com.kuaishou.krn.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a KRN page opens: the bundle, the component registered in it, a title and the initial
 * properties handed to the component.
 */
public class LaunchModel implements Parcelable {
    private final String bundleId;
    private final String componentName;
    private final String title;
    private final Bundle initialProperties;

    private LaunchModel(String bundleId, String componentName, String title, Bundle initialProperties) {
        this.bundleId = bundleId;
        this.componentName = componentName;
        this.title = title;
        this.initialProperties = initialProperties;
    }

    public String getBundleId() {
        return bundleId;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The bundle itself, so what callers add to it reaches the page.
     */
    public Bundle getInitialProperties() {
        return initialProperties;
    }

    @Override
    public String toString() {
        return "LaunchModel(bundleId=" + bundleId + ", componentName=" + componentName + ", title=" + title
                + ", initialProperties=" + initialProperties + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel, three strings and
        // then the bundle, because swapping two writes would swap those fields on the reading
        // side.
        dest.writeString(bundleId);
        dest.writeString(componentName);
        dest.writeString(title);
        dest.writeBundle(initialProperties);
    }

    public static final Creator<LaunchModel> CREATOR = new Creator<LaunchModel>() {
        @Override
        public LaunchModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the three readString calls fill bundleId,
            // componentName and title in the order they were written. The class's loader lets
            // readBundle unparcel the bundle's values.
            return new LaunchModel(in.readString(), in.readString(), in.readString(),
                    in.readBundle(LaunchModel.class.getClassLoader()));
        }

        @Override
        public LaunchModel[] newArray(int size) {
            return new LaunchModel[size];
        }
    };

    public static class Builder {
        private String bundleId;
        private String componentName;
        private String title;
        /**
         * Every build() hands this same Bundle to the model, so properties added after build()
         * also show up in models already built.
         */
        private final Bundle initialProperties = new Bundle();

        public Builder setBundleId(String bundleId) {
            this.bundleId = bundleId;
            return this;
        }

        public Builder setComponentName(String componentName) {
            this.componentName = componentName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder addInitialProperty(String key, String value) {
            // Only string values can be added here, and a repeated key replaces the earlier value.
            initialProperties.putString(key, value);
            return this;
        }

        /**
         * Without a component name the bundle's own id is the component.
         */
        public LaunchModel build() {
            // For example, setBundleId("home") with no component name builds a model whose
            // componentName is also "home".
            return new LaunchModel(bundleId, componentName != null ? componentName : bundleId, title,
                    initialProperties);
        }
    }
}
