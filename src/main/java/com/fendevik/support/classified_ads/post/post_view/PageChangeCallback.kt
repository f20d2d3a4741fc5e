/*
 * Subclasses ViewPager2's page callback without overriding anything, so every event keeps the base
 * no-op behaviour.
 */
package com.fendevik.support.classified_ads.post.post_view

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback : ViewPager2.OnPageChangeCallback()
