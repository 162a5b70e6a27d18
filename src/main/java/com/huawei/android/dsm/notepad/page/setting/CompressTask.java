/*
 * Background task that exports each of the archiver's notes to a file and adds the exported config
 * file to the archiver's pending entries. It then makes sure the output directory exists and zips
 * every collected entry into one archive named after the note name. On a zip or I/O failure it
 * calls the archiver's failure callback and logs the exception instead of throwing it.
 */
package com.huawei.android.dsm.notepad.page.setting;

import android.content.ContentValues;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

import com.huawei.android.dsm.notepad.util.NotepadLogger;

final class CompressTask
    implements HandlerTask
{

    final NoteArchiver compressor;

    CompressTask(NoteArchiver archiver)
    {
        compressor = archiver;
    }

    @Override
    public final void execute(Handler handler)
    {
        NoteXmlExporter exporter = new NoteXmlExporter(compressor.context);
        // Only the first noteCount entries of notes are exported. Each exported path is appended
        // to pendingEntries, which belongs to the archiver and is zipped below.
        for (int i = 0; i < compressor.noteCount; i++)
        {
            String exportedPath = exporter.exportNote((ContentValues) compressor.notes.get(i));
            compressor.pendingEntries.add(exportedPath);
        }

        compressor.pendingEntries.add(exporter.exportConfigFile());
        String outputDirectory = "";
        // Source types 1 and 2 both write under backupRoot. Any other type leaves the directory
        // empty, so the archive path is just the note name.
        if (2 == compressor.sourceType)
            outputDirectory = compressor.backupRoot;
        else
        if (1 == compressor.sourceType)
            outputDirectory = compressor.backupRoot;
        String separator = File.separator;
        if (null != outputDirectory)
        {
            String normalizedDir = outputDirectory;
            if (!normalizedDir.endsWith(File.separator))
                normalizedDir = (new StringBuilder(String.valueOf(normalizedDir))).append(File.separator).toString();
            File dirTarget = new File(normalizedDir);
            if (!dirTarget.exists())
                dirTarget.mkdirs();
        }
        try
        {
            compressor.zipNotes(separator, compressor.pendingEntries, (new StringBuilder(String.valueOf(outputDirectory))).append(compressor.noteName).toString());
        }
        catch (ZipException zipException)
        {
            compressor.onCompressFailed();
            NotepadLogger.logException("compressHelper", zipException);
        }
        catch (IOException ioException)
        {
            compressor.onCompressFailed();
            NotepadLogger.logException("compressHelper", ioException);
        }
    }
}
