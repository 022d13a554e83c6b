package com.galvatro.feature.diagnosis.zip;

import android.content.Context;

import com.galvatro.feature.diagnosis.services.RecorderService;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;

import java.io.File;
import java.util.List;

/**
 * zip4j's ZipFile that tells the recorder service when the diagnosis files have been added, so it
 * can clean up and upload the archive.
 */
public class ZipFile extends net.lingala.zip4j.ZipFile {

    public ZipFile(File zipFile, char[] password) {
        super(zipFile, password);
    }

    public void addFiles(Context context, List<File> filesToAdd, ZipParameters parameters) throws ZipException {
        addFiles(filesToAdd, parameters);
        RecorderService.sendZipFileCreated(context);
    }
}
