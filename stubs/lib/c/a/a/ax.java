// Stands in for the renamed HTML parser's Segment (c.a.a.ax): a stretch of an HTML page, handing
// on to jericho-html's Segment. A name such as "span class=\"postername\"" matches a start tag by
// its leading text.
package c.a.a;

import java.util.ArrayList;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Segment;

public class ax {
	final Segment segment;

	ax(Segment segment) {
		this.segment = segment;
	}

	/** The first element named name, or null. */
	public p g(String name) {
		Element element = segment.getFirstElement(name);
		return element == null ? null : new p(element);
	}

	/** The first start tag named name, or null. */
	public az e(String name) {
		return az.of(segment.getFirstStartTag(name));
	}

	/** The first start tag with class cls, or null. */
	public az f(String cls) {
		return az.of(segment.getFirstStartTagByClass(cls));
	}

	/** Every element named name, in document order, as a java list of c.a.a.p. */
	public List d(String name) {
		List<p> elements = new ArrayList<p>();
		for (Element element : segment.getAllElements(name)) {
			elements.add(new p(element));
		}
		return elements;
	}

	/** The segment's source text. */
	@Override
	public String toString() {
		return segment.toString();
	}
}
