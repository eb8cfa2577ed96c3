import a.a.d.g;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Installs any pending update of opr, then starts g.main.
 */
public class launch {

	public static void main(String[] args) {
		
		String appPath = System.getProperty("user.dir") + File.separator;
		String OS = System.getProperty("os.name");
		String oprPath = appPath + "lib" + File.separator + "opr";
		
		// On macOS the file sits inside the app bundle and is named opr.jar.
		if (OS.startsWith("Mac")) {
			oprPath = appPath + "pdf-Recover.app" + File.separator + "Contents" + File.separator + "Resources" + File.separator + "Java" + File.separator + "opr.jar";
			}
		
				// a pending ".dl" file is installed: the current file is kept as ".sav", then replaced
				File updatefile = new File(oprPath + ".dl");
				if (updatefile.exists()) {
					System.out.println ( updatefile );
					File optfile = new File(oprPath);
					File savfile = new File (oprPath + ".sav");
					// Any older backup is removed first, so only the latest version is kept as
					// ".sav".
					if (savfile.exists()) {
						savfile.delete();
						}
					// When renaming fails, the contents are copied, so the ".sav" backup still
					// exists.
					if (optfile.renameTo(savfile) == false) {
						try {
							InputStream is = null;
							OutputStream os = null;
							os = new FileOutputStream(savfile);
							is = new FileInputStream(optfile);
							BufferedInputStream bis = new BufferedInputStream(is);
							byte[] buf = new byte[8192];
							int c = 0;
							while ((c = bis.read(buf)) > 0) {
								os.write(buf, 0, c);
							}
							bis.close();
							os.close();
						} catch (IOException ioe) {}
					}
					// Same fallback: the update is copied over the current file.
					if (updatefile.renameTo(optfile) == false) {
						try {
							InputStream is = null;
							OutputStream os = null;
							os = new FileOutputStream(optfile);
							is = new FileInputStream(updatefile);
							BufferedInputStream bis = new BufferedInputStream(is);
							byte[] buf = new byte[8192];
							int c = 0;
							while ((c = bis.read(buf)) > 0) {
								os.write(buf, 0, c);
							}
							bis.close();
							os.close();
						} catch (IOException ioe) {}
					}
				}	

		// Runs after the update, so it sees the new file.
		g.main(args);
	}
}
