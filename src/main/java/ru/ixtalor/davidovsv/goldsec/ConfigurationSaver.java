/*
 * Writes the ColorInformation singleton with Java serialization to CONFIG_FILE_NAME in the user's
 * home directory, which is the file getInstance reads back on first use. Any IOException is
 * printed and not rethrown.
 */
package ru.ixtalor.davidovsv.goldsec;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Utility class for configuration saving.
 */
public class ConfigurationSaver {

    /**
     * Save current configuration to the predefined file.
     */
    public static void save() {
           File config = new File(System.getProperty("user.home") + File.separator + ColorInformation.CONFIG_FILE_NAME);

           try {
               if (!config.exists()) {
                   config.createNewFile();
               }
               // The false argument truncates the file, so a save replaces the previous
               // configuration instead of appending to it.
               FileOutputStream fos = new FileOutputStream(config.getAbsolutePath(), false);
               ObjectOutputStream oos = new ObjectOutputStream(fos);
               oos.writeObject(ColorInformation.getInstance());
               fos.close();
               System.out.println("Configuration saved to " + config.getAbsolutePath());
           } catch (IOException e) {
               e.printStackTrace();
           }
    }
}
