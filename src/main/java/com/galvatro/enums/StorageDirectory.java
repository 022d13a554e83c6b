package com.galvatro.enums;

/**
 * Folders of app-internal storage. StorageUtility uses the constant's name() as the folder name
 * under the files dir, so the constants are spelled as the folders are named.
 */
public enum StorageDirectory {
    others,
    podcast,
    perfect_your_pitch
}
