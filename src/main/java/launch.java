/*
 * Installs a pending update of the opr library file before starting the application, then passes
 * the unchanged arguments to g.main. It works out the file's location for the platform, keeps the
 * current copy as a backup, and puts the downloaded file in its place, copying bytes whenever a
 * rename fails.
 */
import a.a.d.g;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class launch {

	public static void main(String[] args) {
		
		// All paths are built from the working directory, so the files are looked up relative to
		// where the launcher is started.
		String appPath = System.getProperty("user.dir") + File.separator;
		String OS = System.getProperty("os.name");
		String oprPath = appPath + "lib" + File.separator + "opr";
		
		// On macOS the file sits inside the app bundle and has a ".jar" suffix, so the names below
		// become "opr.jar.dl" and "opr.jar.sav".
		if (OS.startsWith("Mac")) {
			oprPath = appPath + "pdf-Recover.app" + File.separator + "Contents" + File.separator + "Resources" + File.separator + "Java" + File.separator + "opr.jar";
			}
		
				// a pending ".dl" file is installed: the current file is kept as ".sav", then replaced
				File updatefile = new File(oprPath + ".dl");
				if (updatefile.exists()) {
					System.out.println ( updatefile );
					File oprfile = new File(oprPath);
					File savfile = new File (oprPath + ".sav");
					if (savfile.exists()) {
						savfile.delete();
						}
					// When the rename fails, the backup is made by copying the current file in
					// 8192-byte chunks instead.
					if (oprfile.renameTo(savfile) == false) {
						try {
							InputStream is = null;
							OutputStream os = null;
							os = new FileOutputStream(savfile);
							is = new FileInputStream(oprfile);
							BufferedInputStream bis = new BufferedInputStream(is);
							byte[] buf = new byte[8192];
							int c = 0;
							while ((c = bis.read(buf)) > 0) {
								os.write(buf, 0, c);
							}
							bis.close();
							os.close();
						} catch (IOException ioe) {
							// without a backup the update is not installed; it waits for the next start
							savfile.delete();
						}
					}
					// The update goes in only if a backup exists or there is no current file to
					// lose. After a successful rename above, opr is gone and the backup exists, so
					// this holds.
					if ((savfile.exists() || oprfile.exists() == false) && updatefile.renameTo(oprfile) == false) {
						try (OutputStream os = new FileOutputStream(oprfile); InputStream is = new FileInputStream(updatefile)) {
							BufferedInputStream bis = new BufferedInputStream(is);
							byte[] buf = new byte[8192];
							int c = 0;
							while ((c = bis.read(buf)) > 0) {
								os.write(buf, 0, c);
							}
							bis.close();
							os.close();
							// The ".dl" file is removed only after a complete copy, so an
							// interrupted copy leaves it for the next start.
							updatefile.delete();
						} catch (IOException ioe) {
							// a failed copy puts the current file back from the backup
							try {
								Files.copy(savfile.toPath(), oprfile.toPath(), StandardCopyOption.REPLACE_EXISTING);
							} catch (IOException e) {}
						}
					}
				}	

		// Runs whether or not an update was found or installed.
		g.main(args);
	}
}
