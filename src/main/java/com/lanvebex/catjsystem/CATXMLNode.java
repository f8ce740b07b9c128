package com.lanvebex.catjsystem;

import java.io.File;
import java.io.PrintWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * An XML element: its tag, its attributes in the order they were set, its child nodes.
 */
public class CATXMLNode {
	String tag;
	/**
	 * Insertion order is kept, and setting an existing name again keeps its first position, so
	 * attributes are written back in the order first set.
	 */
	Map<String, String> attributes = new LinkedHashMap<String, String>();
	Vector<CATXMLNode> children = new Vector<CATXMLNode>();

	public CATXMLNode(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public String getAttr(String name, String defaultValue) {
		String value = attributes.get(name);
		return value == null ? defaultValue : value;
	}

	public void setAttr(String name, String value) {
		attributes.put(name, value);
	}

	public void addNode(CATXMLNode node) {
		children.addElement(node);
	}

	/**
	 * Parses the file into a tree of tags, attributes and child elements; null when the file
	 * can't be read or is not well-formed XML.
	 */
	public static CATXMLNode createNode(File file) {
		try {
			// Any failure, whether I/O, parser setup or malformed XML, gives null.
			return convert(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
		} catch (Exception e) {
			return null;
		}
	}

	private static CATXMLNode convert(Element element) {
		CATXMLNode node = new CATXMLNode(element.getTagName());
		NamedNodeMap attrs = element.getAttributes();
		for (int cpt = 0; cpt < attrs.getLength(); cpt++) {
			node.setAttr(attrs.item(cpt).getNodeName(), attrs.item(cpt).getNodeValue());
		}
		// Only element children are kept; text, comments and whitespace between tags are dropped.
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				node.addNode(convert((Element) child));
			}
		}
		return node;
	}

	/**
	 * Writes the tree as indented XML; "\" in the file's path reads as File.separator.
	 */
	public void streamNodeFormated(File file) {
		file = new File(file.getPath().replace('\\', File.separatorChar));
		try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
			writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			write(writer, "");
		} catch (Exception e) {
			// Write errors are printed, not thrown, so the caller can't tell whether the file was
			// written.
			System.out.println("#  Error: unable to write " + file + ": " + e.getMessage());
		}
	}

	private void write(PrintWriter writer, String indent) {
		StringBuilder line = new StringBuilder(indent).append('<').append(tag);
		for (Map.Entry<String, String> attr : attributes.entrySet()) {
			// "&" is escaped first; otherwise the "&" of "&lt;" would become "&amp;lt;". Values
			// must not be null, and tag and attribute names are not escaped.
			line.append(' ').append(attr.getKey()).append("=\"").append(attr.getValue().replace("&", "&amp;")
					.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")).append('"');
		}
		// An element without children is written self-closing, as in <Root/>.
		writer.println(line.append(children.isEmpty() ? "/>" : ">"));
		if (!children.isEmpty()) {
			for (CATXMLNode child : children) {
				child.write(writer, indent + "\t");
			}
			writer.println(indent + "</" + tag + ">");
		}
	}
}
