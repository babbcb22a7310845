/*
 * Collects the resource ids that the page indicators use into three nested holders: one for
 * animators, one for drawables and one for styleable attributes. Each field is set when its holder
 * class is initialised, from the field of the same name in R.
 */
package com.kwai.library.widget.pageindicator;

import com.drarotro.R;

/**
 * The page indicators' resources (res/animator, drawable and values/attrs_base.xml), from the
 * app's R.
 */
public final class PagerIndicatorResources {
    /**
     * The private constructor means the outer class is never instantiated; it is only a namespace
     * for the nested holders.
     */
    private PagerIndicatorResources() {}

    /**
     * Each field holds the same int as the R.animator field of the same name, so the two can be
     * used interchangeably wherever an animator resource id is expected.
     */
    public static final class PagerIndicatorAnimatorResources {
        public static final int scale_with_alpha = R.animator.scale_with_alpha;
        public static final int scale_with_alpha_s2m = R.animator.scale_with_alpha_s2m;
        public static final int scale_with_alpha_b2m = R.animator.scale_with_alpha_b2m;
    }

    /**
     * Same pattern for drawables: each id equals its R.drawable namesake.
     */
    public static final class PagerIndicatorDrawableResources {
        public static final int circle_indicator_normal = R.drawable.circle_indicator_normal;
        public static final int circle_indirator_select = R.drawable.circle_indirator_select;
    }

    /**
     * Holds two attribute sets. Each int[] lists a set's attribute ids, and each int after it is
     * the position of one attribute in that array, so a TypedArray obtained with the array is read
     * at that position.
     */
    public static final class PagerIndicatorStyleableResources {
        /**
         * Assigning an array copies only the reference, so this is the same array object as R's;
         * writing into its elements changes both.
         */
        public static final int[] PagerIndicator = R.styleable.PagerIndicator;
        public static final int PagerIndicator_ci_width = R.styleable.PagerIndicator_ci_width;
        public static final int PagerIndicator_ci_height = R.styleable.PagerIndicator_ci_height;
        public static final int PagerIndicator_ci_margin = R.styleable.PagerIndicator_ci_margin;
        public static final int PagerIndicator_ci_animator = R.styleable.PagerIndicator_ci_animator;
        public static final int PagerIndicator_ci_animator_reverse = R.styleable.PagerIndicator_ci_animator_reverse;
        public static final int PagerIndicator_ci_drawable = R.styleable.PagerIndicator_ci_drawable;
        public static final int PagerIndicator_ci_drawable_unselected = R.styleable.PagerIndicator_ci_drawable_unselected;
        public static final int PagerIndicator_ci_max_length = R.styleable.PagerIndicator_ci_max_length;
        public static final int PagerIndicator_ci_orientation = R.styleable.PagerIndicator_ci_orientation;
        public static final int PagerIndicator_ci_gravity = R.styleable.PagerIndicator_ci_gravity;
        /**
         * The three indices that follow belong to HorizontalPageIndicator; reading them from a
         * TypedArray built with the PagerIndicator array would give other attributes.
         */
        public static final int[] HorizontalPageIndicator = R.styleable.HorizontalPageIndicator;
        public static final int HorizontalPageIndicator_pageIndicatorSize = R.styleable.HorizontalPageIndicator_pageIndicatorSize;
        public static final int HorizontalPageIndicator_pageIndicatorMargin = R.styleable.HorizontalPageIndicator_pageIndicatorMargin;
        public static final int HorizontalPageIndicator_pageIndicatorDrawable = R.styleable.HorizontalPageIndicator_pageIndicatorDrawable;
    }
}
