package cn.finalteam.toolsfinal.io;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;

/** The booking screens hand a dish list to the next screen through a file: it reads back whole. */
public class FileUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writtenTextReadsBackAndReplacesTheOld() throws Exception {
        File file = new File(folder.getRoot(), "cache/data_cache.txt");
        FileUtils.write(file, "[{\"name\":\"红烧肉\"},{\"name\":\"清炒时蔬\"}]", StandardCharsets.UTF_8);
        FileUtils.write(file, "[{\"name\":\"米饭\"}]", StandardCharsets.UTF_8);

        assertEquals("[{\"name\":\"米饭\"}]", FileUtils.readFileToString(file, StandardCharsets.UTF_8));
    }
}
