/*
 * A fluent helper that fills a Bundle with typed values and attaches it as a fragment's arguments.
 * create() wraps a fragment. Each with() adds one key and returns the same builder for chaining.
 * provide() sets the Bundle on the fragment and returns the fragment.
 */
package com.dalsavik.driver.ui.common;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class FragmentProvider {

    public static FragmentBuilder create(Fragment fragment) {
        return new FragmentBuilder(fragment);
    }

    public static class FragmentBuilder {

        private final Fragment fragment;
        private final Bundle bundle;

        FragmentBuilder(Fragment fragment) {
            this.bundle = new Bundle();
            this.fragment = fragment;
        }

        public FragmentBuilder with(String id, String data) {
            bundle.putString(id, data);

            return this;
        }

        /**
         * The boxed value is unboxed for the Bundle call. Passing null here, or to the Boolean,
         * Integer, Long or Float overloads, throws NullPointerException.
         */
        public FragmentBuilder with(String id, Double data) {
            bundle.putDouble(id, data);

            return this;
        }

        public FragmentBuilder with(String id, Boolean data) {
            bundle.putBoolean(id, data);

            return this;
        }

        public FragmentBuilder with(String id, Integer data) {
            bundle.putInt(id, data);

            return this;
        }

        public FragmentBuilder with(String id, Long data) {
            bundle.putLong(id, data);

            return this;
        }

        public FragmentBuilder with(String id, ArrayList<? extends Parcelable> data) {
            bundle.putParcelableArrayList(id, data);

            return this;
        }

        public FragmentBuilder with(String id, Float data) {
            bundle.putFloat(id, data);

            return this;
        }

        public FragmentBuilder with(String id, Parcelable data) {
            bundle.putParcelable(id, data);

            return this;
        }

        /**
         * Call this before the fragment is added to a FragmentManager. The builder keeps the
         * Bundle, so a with() call made afterwards still changes the fragment's arguments.
         */
        public Fragment provide() {
            fragment.setArguments(bundle);

            return fragment;
        }

    }
}
