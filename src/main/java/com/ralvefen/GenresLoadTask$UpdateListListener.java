package com.ralvefen;

/**
 * Receives false after a user abort, and true when the task finishes.
 */
public interface GenresLoadTask$UpdateListListener {
    void UpdateList(boolean successful);
}
