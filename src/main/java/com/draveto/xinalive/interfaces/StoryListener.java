/*
 * Callbacks to step to the next or previous item.
 */
package com.draveto.xinalive.interfaces;

public interface StoryListener {

    void onNext();

    void onPrevious();
}
