// Stands in for the renamed HTTP client's FileBody (org.a.a.e.a.a.d): a file part of a multipart
// form, sent under the file's name.
package org.a.a.e.a.a;

import java.io.File;

public final class d {
	private final File file;

	public d(File file) {
		this.file = file;
	}

	public File file() {
		return file;
	}
}
