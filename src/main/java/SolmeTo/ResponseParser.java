/*
 * Parses an XML answer, selects elements by an XPath expression and turns each one into a
 * DataItem, then hands the collected items to the command. The setters configure flatten,
 * attributes and the path first. parse may run several times and keeps adding to the pending
 * items; finish moves them to the command's output and empties the list. Any failure while
 * parsing, evaluating the path or reading the nodes is rethrown as an EngineException.
 */
package SolmeTo;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads an XML answer into the command's output: each element at the path becomes an output item
 * holding its child elements' text by their names.
 */
class ResponseParser {

	private final CommandContext command;
	/**
	 * Collects items across parse calls until finish moves them out.
	 */
	private final List<DataItem> items = new ArrayList<>();
	private boolean flatten;
	private boolean includeAttributes;
	/**
	 * Null until setXPath runs, so setXPath must come before parse.
	 */
	private String path;
	private boolean every;

	ResponseParser(CommandContext command) {
		this.command = command;
	}

	/** With flatten, the text of every leaf element below is written, not only of the child elements. */
	void setFlatten(boolean flatten) {
		this.flatten = flatten;
	}

	/** With attributes, the selected element's attributes are written too. */
	void setIncludeAttributes(boolean includeAttributes) {
		this.includeAttributes = includeAttributes;
	}

	/**
	 * The path of the elements to read. Names are matched as written in the document, so the namespaces
	 * map (prefix to URI) stays unused by an unprefixed path. With every, each element at the path is an
	 * item; otherwise only the first.
	 */
	void setXPath(Map<String, String> namespaces, String path, boolean every) {
		this.path = path;
		this.every = every;
	}

	void parse(String xml) {
		try {
			// newInstance gives a factory that is not namespace-aware by default, so a prefix
			// stays part of an element's name.
			Node document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
			XPath xpath = XPathFactory.newInstance().newXPath();
			NodeList found = (NodeList) xpath.evaluate(path, document, XPathConstants.NODESET);
			// The bound is every match with every set, and at most one without it. No match gives
			// no items and no error. With three matches and every false, only the first match
			// becomes an item.
			for (int i = 0; i < (every ? found.getLength() : Math.min(1, found.getLength())); i++) {
				DataItem item = new DataItem();
				// The cast assumes the path selects elements; a path that selects attributes or
				// text fails here and surfaces as an EngineException.
				Element element = (Element) found.item(i);
				// Attributes are set before the child elements are written.
				if (includeAttributes) {
					NamedNodeMap attributes = element.getAttributes();
					for (int a = 0; a < attributes.getLength(); a++) {
						Attr attribute = (Attr) attributes.item(a);
						item.set(attribute.getName(), attribute.getValue());
					}
				}
				write(element, item);
				items.add(item);
			}
		} catch (Exception e) {
			throw new EngineException(e);
		}
	}

	private void write(Element parent, DataItem item) {
		// Walks direct children only; text, comment and other non-element nodes are passed over.
		for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				Element element = (Element) child;
				// With flatten, an element that has any element below it is descended into instead
				// of written, so only leaves are written. For <a><b><c>1</c></b></a> with a
				// selected, flatten writes c = "1". Without flatten it writes b = "1", the text of
				// all of b's descendants.
				if (flatten && element.getElementsByTagName("*").getLength() > 0) {
					write(element, item);
				} else {
					item.set(element.getTagName(), element.getTextContent());
				}
			}
		}
	}

	/** Adds the items read to the command's output. */
	void finish() {
		// Clearing after the hand-over keeps a second finish from adding the same items again.
		command.getOutput().addAll(items);
		items.clear();
	}
}
