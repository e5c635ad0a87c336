// Stands in for the renamed HTML parser's Element (c.a.a.p), handing on to jericho-html's
// Element.
package c.a.a;

import net.htmlparser.jericho.Element;

public final class p extends ax {
	p(Element element) {
		super(element);
	}

	/** The content between the start and end tags. */
	public ax a() {
		return new ax(((Element) segment).getContent());
	}
}
