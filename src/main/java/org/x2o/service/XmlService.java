/*
 * Maps objects to XML files and back by reflection, driven by XmlAttribute annotations on classes
 * and fields. generateXmlFromObject walks annotated fields recursively, writing simple values as
 * typed text elements, nested objects with a class attribute, and arrays, collections and maps as
 * wrapper elements suffixed Array, List or Map. save appends that element under the file's root,
 * and update swaps out the child whose id attribute matches. The load methods parse with DOM and
 * hand root children to recursiveLoad, which instantiates the class named in each class attribute
 * and fills fields found through getFieldByAnnotation.
 */
package org.x2o.service;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.x2o.attributes.XmlAttribute;
import org.x2o.utility.Log;

@SuppressWarnings("unchecked")
public class XmlService {

	private static XmlService instance = null;

	public static XmlService getInstance() {
		if (instance == null) {
			instance = new XmlService();
		}
		return instance;
	}

	private XmlService() {
	}

	/**
	 * Parses the existing file if it can, otherwise starts a document with a root element named
	 * sensorml, then appends the object's element and rewrites the whole file. Repeated saves
	 * therefore accumulate entries; an entry with the same id is not replaced. Failures after
	 * parsing are logged and rethrown wrapped in RuntimeException; the root element is returned.
	 */
	public Element save(Object object, final String file_name)
			throws IllegalAccessException {
		Element root_element = null;
		try {
			File file = new File(file_name);

			Document doc = null;

			// A missing, empty or malformed file is only logged here, leaving doc null so the
			// branch below starts fresh.
			try {
				SAXBuilder builder = new SAXBuilder();
				// do not resolve external entities
				builder.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				builder.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
				doc = builder.build(file);
				root_element = doc.getRootElement();
			} catch (Exception e) {
				Log.getLog().info("X2O-->File Empty Creating New File!");
			}
			if (doc == null) {
				doc = new Document();
				root_element = new Element("sensorml");
			}
			// Passing a null alias makes the tag name come from the object's class-level
			// XmlAttribute.
			Element element = generateXmlFromObject(object, null);
			root_element.getChildren().add(element);

			// Opening the stream truncates the file, so it has to happen after the file was parsed
			// above.
			FileOutputStream output_stream = new FileOutputStream(file);
			// For a fresh Document this attaches the root; for a parsed one the element is already
			// its root.
			doc.setRootElement(root_element);
			XMLOutputter outputter = new XMLOutputter();
			outputter.output(doc, output_stream);
		} catch (Exception e) {
			Log.getLog().info("X2O-->Couldn't save object!");
			throw new RuntimeException("X2O-->Couldn't save object!", e);
		}
		return root_element;
	}

	/**
	 * Rewrites the file with the child whose id attribute equals the object's id field replaced by
	 * a newly generated element, which goes to the end of the root's children rather than the old
	 * position. When no child matches, only an error is logged and the file is written back
	 * unchanged. Every exception is logged, printed and rethrown.
	 */
	public void update(Object object, final String file_name) throws Exception {
		try {

			File file = new File(file_name);

			Document doc = null;
			Element root_element = null;

			// Unlike save, a parse failure is only logged; root_element then stays null, the
			// getChildren call below throws, and the outer catch rethrows that.
			try {
				SAXBuilder builder = new SAXBuilder();
				// do not resolve external entities
				builder.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				builder.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
				doc = builder.build(file);
				root_element = doc.getRootElement();
			} catch (Exception e) {
				Log.getLog().severe("X2O-->Error object doesn't exist");
			}

			Element element = generateXmlFromObject(object, null);
			Element wanted_element = null;
			Iterator iter_e = root_element.getChildren().iterator();
			String searched_id_value = null;
			String searched_id_tag = null;
			// Only fields declared by the object's own class are examined; if several are marked
			// as id, the last one in getDeclaredFields order sets the search values.
			Field[] all_fields = object.getClass().getDeclaredFields();
			for (Field single : all_fields) {
				single.setAccessible(true);
				if (single.getAnnotation(XmlAttribute.class) != null
						&& single
								.getAnnotation(XmlAttribute.class).isId()) {
					// The search uses the id field's own value, so an id that
					// generateXmlFromObject generated for a null or empty field is not what is
					// looked for.
					searched_id_value = single.get(object).toString();
					searched_id_tag = single
							.getAnnotation(XmlAttribute.class).tag_name();
				}
			}

			// Each root child must carry the id attribute, or getAttribute returns null and
			// getValue throws.
			while (iter_e.hasNext()) {
				wanted_element = (Element) iter_e.next();

				if (wanted_element.getAttribute(searched_id_tag).getValue()
						.equals(searched_id_value)) {
					break;
				}
				// Resetting here means the loop ends with null unless the break was taken on a
				// match.
				wanted_element = null;
			}
			if (wanted_element != null) {
				root_element.getChildren().remove(wanted_element);
				root_element.getChildren().add(element);
			} else {
				Log.getLog().severe(
						"X2O-->Couldn't find object with the given ID");
			}
			FileOutputStream output_stream = new FileOutputStream(file);
			doc.setRootElement(root_element);
			XMLOutputter outputter = new XMLOutputter();
			outputter.output(doc, output_stream);
		} catch (Exception e) {
			Log.getLog().severe("X2O-->Exception while updating object");
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns null for a null object. Boxed Integer, Long, Boolean, Double, Float or a String
	 * become an element with the value as text and a type attribute holding the class name; any
	 * other object gets a class attribute and one child per XmlAttribute field. When alias is null
	 * the class annotation supplies the tag, so a top-level object's class must carry XmlAttribute
	 * or the tag_name call throws.
	 */
	public Element generateXmlFromObject(Object object, String alias)
			throws IllegalAccessException {
		Element element = null;
		if (object == null) {
			return element;
		}
		// Short, Byte and Character are not listed, so they take the complex-object branch.
		boolean is_simple_type = object instanceof Integer
				|| object instanceof Long || object instanceof String
				|| object instanceof Boolean || object instanceof Double
				|| object instanceof Float;

		if (alias == null) {
			alias = object.getClass().getAnnotation(
					XmlAttribute.class).tag_name();
		}
		// For example, an Integer 5 under alias "age" becomes an "age" element with type
		// java.lang.Integer and text 5.
		element = new Element(alias);
		if (!is_simple_type)
			element.setAttribute("class", object.getClass().getName());
		else {
			element.setAttribute("type", object.getClass().getName());
			element.setText(object.toString());
			return element;
		}
		// Inherited fields are not part of getDeclaredFields, so they are never written.
		Field[] fields = object.getClass().getDeclaredFields();

		for (Field field : fields) {
			if (field.getAnnotation(XmlAttribute.class) == null) {
				continue;
			}
			field.setAccessible(true);
			if (field.getAnnotation(XmlAttribute.class) != null
					&& field
							.getAnnotation(XmlAttribute.class).isId()) {
				Object object_id = field.get(object);
				// A null or empty id gets a generated value: "$", then the current milliseconds
				// times 100, then a random int, joined as text; with 1000 ms and -42 this gives
				// "$100000-42". The value is only written to XML, not stored back on the object.
				if (object_id == null || object_id.toString().length() < 1) {
					object_id = "$" + (System.currentTimeMillis() * 100)
							+ (new Random().nextInt());
				}
				element.setAttribute(field
						.getAnnotation(XmlAttribute.class).tag_name(),
						object_id.toString());

			} else {

				String innerAlias = field
						.getAnnotation(XmlAttribute.class).tag_name();

				Object childObj = field.get(object);
				// Arrays are detected by the simple class name ending in "[]"; Array.get boxes
				// primitive entries, so an int[] yields Integer children. With tag "items" the
				// wrapper is "itemsArray" and each entry an "items" child.
				if (childObj != null
						&& childObj.getClass().getSimpleName().endsWith("[]")) // arrays
																				// of
																				// model
																				// objects
				{
					Element arrayEle = new Element(innerAlias + "Array");

					for (int i = 0; i < Array.getLength(childObj); i++) {
						arrayEle.getChildren().add(
								generateXmlFromObject(Array.get(childObj, i),
										innerAlias));
					}
					element.getChildren().add(arrayEle);
				} else if (childObj instanceof Collection) // collections
															// (Set,List,Vector)
															// of model objects
				{
					// Every Collection, whether Set, List or otherwise, is written under a "List"
					// wrapper in its toArray order.
					Collection<?> colObj = (Collection<?>) childObj;
					Element colEle = new Element(innerAlias + "List");
					Object[] colArray = colObj.toArray();
					for (int i = 0; i < colArray.length; i++) {
						colEle.getChildren().add(
								generateXmlFromObject(colArray[i], innerAlias));
					}
					element.getChildren().add(colEle);
				} else if (childObj instanceof Map) {
					Map<?, ?> mapObj = (Map<?, ?>) childObj;
					Element mapEle = new Element(innerAlias + "Map");
					// Keys and values are paired by index, which relies on keySet and values
					// iterating in the same order; keys are stored through toString, so they come
					// back from load as Strings.
					Object[] mapValueArray = mapObj.values().toArray();
					Object[] mapKeyArray = mapObj.keySet().toArray();
					for (int i = 0; i < mapValueArray.length; i++) {
						Element mapField = generateXmlFromObject(
								mapValueArray[i], innerAlias);
						mapField.setAttribute("key", mapKeyArray[i].toString());
						mapEle.getChildren().add(mapField);
					}
					element.getChildren().add(mapEle);
				} else {
					is_simple_type = childObj instanceof Integer
							|| childObj instanceof Long
							|| childObj instanceof String
							|| childObj instanceof Boolean
							|| childObj instanceof Double
							|| childObj instanceof Float;
					Element child_element = null;

					if (is_simple_type) {
						child_element = new Element(innerAlias);

						// The type attribute records the declared field type, except for
						// primitives, where the boxed runtime class is used; an int field holding
						// 3 is written with type java.lang.Integer so load can call its String
						// constructor.
						String field_type = field.getType().getName();
						if (field.getType().isPrimitive()) {
							field_type = childObj.getClass().getName();
						}
						child_element.setAttribute("type", field_type);
					}

					if (is_simple_type) {
						child_element.setText(childObj.toString());
					} else {
						// A null field value yields null here, so null fields are left out of the
						// XML by the check below.
						child_element = generateXmlFromObject(childObj,
								innerAlias);
					}
					if (child_element != null)
						element.getChildren().add(child_element);

				}
			}

		}
		return element;
	}

	/**
	 * Returns one object per element child of the root, in document order; text and comment nodes,
	 * whose names start with "#", are skipped. Exceptions are printed and rethrown.
	 */
	public List<Object> load(final String file_name) throws Exception {
		List<Object> objects = new ArrayList<Object>();
		org.w3c.dom.Document doc = null;
		try {

			File file = new File(file_name);
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(file);
			// Normalizing merges adjacent text nodes so getTextContent on simple values sees a
			// single run of text.
			doc.getDocumentElement().normalize();
			NodeList rootList = doc.getDocumentElement().getChildNodes();

			for (int i = 0; i < rootList.getLength(); i++) {
				if (!rootList.item(i).getNodeName().startsWith("#")) {
					objects.add(recursiveLoad(rootList.item(i)));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return objects;
	}

	/**
	 * Returns the first root child whose last attribute's text equals searched_id_value, or null
	 * when none does. The match depends on the id attribute being the last entry in the parser's
	 * attribute map for that element.
	 */
	public Object load(final String file_name, final String searched_id_value)
			throws Exception {
		Object res_object = null;
		org.w3c.dom.Document doc = null;
		try {

			File file = new File(file_name);
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// do not resolve external entities
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder().parse(file);
			doc.getDocumentElement().normalize();
			NodeList rootList = doc.getDocumentElement().getChildNodes();

			for (int i = 0; i < rootList.getLength(); i++) {
				Node item = rootList.item(i);
				if (!item.getNodeName().startsWith("#")
						&& searched_id_value.equals(item.getAttributes()
								.item(item.getAttributes().getLength() - 1)
								.getTextContent())) {
					return recursiveLoad(rootList.item(i));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		return res_object;
	}

	/**
	 * Creates an instance of the class named by the node's class attribute through its no-argument
	 * constructor, sets the id field, then fills fields from element children. A child with class
	 * but no type becomes a nested object, one with type but no class a simple value, and any
	 * other child is treated as a wrapper whose suffix Map, Array or List picks how it is rebuilt.
	 */
	public Object recursiveLoad(final Node object_node) throws Exception {
		Object object = null;
		String class_name = null;
		Class<?> c = null;

		// A node without a class attribute makes getNamedItem return null, so this call throws.
		class_name = object_node.getAttributes().getNamedItem("class")
				.getNodeValue();
		c = Class.forName(class_name);
		object = c.newInstance();

		Field[] object_fields = object.getClass().getDeclaredFields();
		Field idField = null;
		// Only the first id field found is set, and it receives the attribute text as a String, so
		// the field must accept a String.
		for (int i = 0; i < object_fields.length; i++) {
			if (object_fields[i].getAnnotation(XmlAttribute.class) != null
					&& object_fields[i]
							.getAnnotation(XmlAttribute.class).isId()) {
				idField = object_fields[i];
				idField.setAccessible(true);
				idField.set(object,
						object_node.getAttributes().getNamedItem(
								idField
										.getAnnotation(XmlAttribute.class)
										.tag_name()).getNodeValue());
				break;
			}
		}

		Field tmp_attr = null;
		Object o = null;
		if (object_node.hasChildNodes()) {
			for (int i = 0; i < object_node.getChildNodes().getLength(); i++) {

				Node childNode = object_node.getChildNodes().item(i);

				if (childNode.getNodeName().startsWith("#")) {
					continue;
				}

				String name = childNode.getNodeName();
				if (childNode.getAttributes().getNamedItem("type") == null
						&& childNode.getAttributes().getNamedItem("class") != null) {

					// The field is found by matching the element name against tag_name; if none
					// matches, getFieldByAnnotation returns null and setAccessible throws.
					tmp_attr = getFieldByAnnotation(object.getClass(), name);
					tmp_attr.setAccessible(true);

					tmp_attr.set(object, recursiveLoad(childNode));

				} else if (childNode.getAttributes().getNamedItem("type") != null
						&& childNode.getAttributes().getNamedItem("class") == null) {

					tmp_attr = getFieldByAnnotation(object.getClass(), name);
					tmp_attr.setAccessible(true);

					// The type's String constructor rebuilds the value; type java.lang.Integer
					// with text "42" calls new Integer("42").
					o = Class
							.forName(
									childNode.getAttributes()
											.getNamedItem("type").getNodeValue())
							.getConstructor(new Class[] { String.class })
							.newInstance(new Object[] { childNode
									.getTextContent() });

					tmp_attr.set(object, o);
				} else {
					// The suffix is stripped to recover the field's tag, so "itemsMap" maps to the
					// field tagged "items". Suffixes are tested in the order Map, Array, List, and
					// a wrapper ending in none of them is ignored.
					if (name.endsWith("Map")) {
						name = name.substring(0, name.lastIndexOf("Map"));
						tmp_attr = getFieldByAnnotation(c, name);

						tmp_attr.setAccessible(true);

						// The result is a HashMap keyed by the stored key text, so the field must
						// accept a HashMap and original key types are not restored.
						Map<Object, Object> tmp_map = new HashMap<Object, Object>();
						if (childNode.hasChildNodes()) {
							for (int j = 0; j < childNode.getChildNodes()
									.getLength(); ++j) {
								Node item = childNode.getChildNodes().item(j);

								if (!item.getNodeName().startsWith("#")) {
									if (item.getAttributes().getNamedItem(
											"type") == null
											&& item.getAttributes()
													.getNamedItem("class") != null) {

										tmp_map.put(
												item.getAttributes()
														.getNamedItem("key")
														.getNodeValue(),
												recursiveLoad(item));
									} else {

										tmp_map.put(
												item.getAttributes()
														.getNamedItem("key")
														.getNodeValue(),
												Class.forName(
														item.getAttributes()
																.getNamedItem(
																		"type")
																.getNodeValue())
														.getConstructor(
																new Class[] { String.class })
														.newInstance(
																new Object[] { item
																		.getTextContent() }));
									}
								}
							}
						}
						tmp_attr.set(object, tmp_map);

					} else if (name.endsWith("Array")) {
						name = name.substring(0, name.lastIndexOf("Array"));
						tmp_attr = getFieldByAnnotation(c, name);
						tmp_attr.setAccessible(true);

						// Entries are collected first because the array length is only known after
						// counting element children.
						List tmp_col = new ArrayList();
						Object[] tmp_col_array = null;
						String t = null;
						if (childNode.hasChildNodes()) {
							for (int j = 0; j < childNode.getChildNodes()
									.getLength(); ++j) {

								Node item = childNode.getChildNodes().item(j);

								if (!item.getNodeName().startsWith("#")) {
									if (item.getAttributes().getNamedItem(
											"type") == null
											&& item.getAttributes()
													.getNamedItem("class") != null) {
										tmp_col.add(recursiveLoad(item));
									} else {
										t = item.getAttributes()
												.getNamedItem("type")
												.getNodeValue();
										tmp_col.add(Class
												.forName(t)
												.getConstructor(
														new Class[] { String.class })
												.newInstance(
														new Object[] { item
																.getTextContent() }));
									}
								}
							}
						}

						tmp_col_array = tmp_col.toArray();

						// The array takes the field's component type; Array.set unboxes entries
						// when that type is primitive.
						Object arrayObj = Array.newInstance(tmp_attr.getType()
								.getComponentType(), tmp_col_array.length);
						for (int k = 0; k < tmp_col_array.length; k++) {
							Array.set(arrayObj, k, tmp_col_array[k]);
						}
						tmp_attr.set(object, arrayObj);

					} else if (name.endsWith("List")) {
						name = name.substring(0, name.lastIndexOf("List"));
						tmp_attr = getFieldByAnnotation(c, name);

						tmp_attr.setAccessible(true);
						// The field receives an ArrayList, so its declared type must accept one,
						// such as List or Collection; a Set field would fail in set.
						List tmp_col = new ArrayList();
						if (childNode.hasChildNodes()) {
							for (int j = 0; j < childNode.getChildNodes()
									.getLength(); ++j) {
								Node item = childNode.getChildNodes().item(j);

								if (!item.getNodeName().startsWith("#")) {
									if (item.getAttributes().getNamedItem(
											"type") == null
											&& item.getAttributes()
													.getNamedItem("class") != null) {
										// Prints the class attribute of each nested object to
										// standard output before loading it.
										System.out
												.println("childNode1.class: "
														+ item.getAttributes()
																.getNamedItem(
																		"class"));
										tmp_col.add(recursiveLoad(item));
									} else {
										tmp_col.add(Class
												.forName(
														item.getAttributes()
																.getNamedItem(
																		"type")
																.getNodeValue())
												.getConstructor(
														new Class[] { String.class })
												.newInstance(
														new Object[] { item
																.getTextContent() }));
									}
								}
							}
						}

						tmp_attr.set(object, tmp_col);
					}
				}
			}
		}

		return object;
	}

	/**
	 * Returns the first field declared directly on c whose XmlAttribute tag_name equals tag_name,
	 * or null when none matches; inherited fields are not searched.
	 */
	public Field getFieldByAnnotation(Class<?> c, String tag_name) {
		Field f = null;
		Field[] fields = c.getDeclaredFields();
		for (int i = 0; i < fields.length; ++i) {

			if (fields[i].getAnnotation(XmlAttribute.class) != null
					&& fields[i]
							.getAnnotation(XmlAttribute.class).tag_name()
							.equals(tag_name)) {
				f = fields[i];
				break;
			}

		}
		return f;
	}
}
