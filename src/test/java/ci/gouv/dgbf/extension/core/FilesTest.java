/*
 * Checks FileHelper's writing of bytes to a temporary file named after a given file name, its
 * separator handling and path normalization, and InputStreamHelper's reading and closing of
 * streams.
 */
package ci.gouv.dgbf.extension.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class FilesTest extends CdiTest {

    @Test
    void writesBytesToATemporaryFileAndReadsStreams() throws Exception {
        FileHelper fileHelper = bean(FileHelper.class);
        // The given name "rapport.pdf" shapes the temporary file's name, which must start with
        // "rapport" and end with ".pdf".
        File file = fileHelper.writeToTemprorayFile(new byte[] {1, 2, 3}, "rapport.pdf");
        // deleteOnExit removes the file when the JVM ends, so repeated runs leave nothing behind.
        file.deleteOnExit();
        assertTrue(file.getName().startsWith("rapport") && file.getName().endsWith(".pdf"));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
        assertEquals("a/b/", fileHelper.appendSeparator("a/b"));

        InputStreamHelper inputStreamHelper = bean(InputStreamHelper.class);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(new byte[] {4, 5});
        assertArrayEquals(new byte[] {4, 5}, inputStreamHelper.readAllBytes(inputStream));
        // close returns the helper itself, so calls chain. readAllBytes on null gives an empty
        // array instead of throwing.
        assertArrayEquals(new byte[0], inputStreamHelper.close(inputStream).readAllBytes(null));
    }

    @Test
    void bytesAreRequired() {
        assertThrows(IllegalArgumentException.class, () -> bean(FileHelper.class).writeToTemprorayFile(null, "a.txt"));
    }

    @Test
    void normalizeMixedSeparators() {
        // Backslashes become slashes and runs of separators collapse to one, so the Java text
        // a\b//c\/d becomes a/b/c/d.
        assertEquals("a/b/c/d", bean(FileHelper.class).normalize("a\\b//c\\/d"));
    }
}
