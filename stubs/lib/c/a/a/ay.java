// Stands in for the renamed HTML parser's Source (c.a.a.ay): a whole HTML page, from text or
// fetched from a URL, handing on to jericho-html's Source.
package c.a.a;

import java.io.IOException;
import java.net.URL;

import net.htmlparser.jericho.Source;

public final class ay extends ax {
	public ay(String text) {
		super(new Source(text));
	}

	/** Fetches the page; the charset comes from the response or the document. */
	public ay(URL url) throws IOException {
		super(new Source(url));
	}
}
