// Stands in for the renamed HTML parser's StartTag (c.a.a.az), handing on to jericho-html's
// StartTag.
package c.a.a;

import net.htmlparser.jericho.StartTag;

public final class az extends ax {
	private az(StartTag tag) {
		super(tag);
	}

	static az of(StartTag tag) {
		return tag == null ? null : new az(tag);
	}

	/** The value of attribute name, or null when the tag lacks it. */
	public String a(String name) {
		return ((StartTag) segment).getAttributeValue(name);
	}
}
