// Stand-in for the OSGi framework that runs beside Talker, with the bundle that fetches the SensorML
// files from the service provider (a host that is not rebuilt). The service provider here is the folder
// that Talker's -Dcontact_url= names; its files are the SensorML files it offers. main sets
// Talker.SensorMLInfo to their names (sorted) and starts Talker with the same arguments. Each time
// Talker raises BundleandService.osgi_infoScancomplete (Download), the bundle lowers it, copies the files
// sensorML<i> of osgi_Info (i < contactFiles) from the folder into the working directory and sets
// SensorMLInfo to those names followed by "end", the answer List Files looks for.
//     java localhost.osgi.Framework -Dsensor_DTA=N -Dcontact_url=FOLDER [Talker's other arguments]
package localhost.osgi;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Properties;

import SensorCode.NOSADemo.BundleandService;
import SensorCode.NOSADemo.Talker;

public class Framework {

    public static void main(String[] args) {
        String folder = "";
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("-Dcontact_url=")) folder = args[i].substring(14);
        }
        final File provider = new File(folder);
        String[] names = provider.list();
        if (names == null) throw new IllegalArgumentException("-Dcontact_url= names no folder: " + folder);
        Arrays.sort(names);
        Talker.SensorMLInfo = names;
        // The flag is a plain static field: the bundle looks at it five times a second.
        Thread bundle = new Thread() {
            public void run() {
                while (true) {
                    if (BundleandService.osgi_infoScancomplete) {
                        BundleandService.osgi_infoScancomplete = false;
                        download(provider, BundleandService.osgi_Info);
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        bundle.setDaemon(true);
        bundle.start();
        Talker.main(args);
    }

    /** A file that cannot be copied is reported and leaves SensorMLInfo as it was. */
    static void download(File provider, Properties info) {
        int n = Integer.parseInt(info.getProperty("contactFiles"));
        String[] files = new String[n + 1];
        try {
            for (int i = 0; i < n; i++) {
                files[i] = info.getProperty("sensorML" + i);
                Files.copy(new File(provider, files[i]).toPath(), new File(files[i]).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        files[n] = "end";
        Talker.SensorMLInfo = files;
    }
}
