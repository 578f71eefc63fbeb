package org.selmeren.service.sps.support;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.input.DOMBuilder;
import org.selmeren.service.sps.DataCollector;
import org.selmeren.util.SensorTypeHandler;
import org.w3c.dom.Element;

/**
 * This class is servlet which will check the data according to the key and will
 * give to the user/client,
 */
public class DataCollectorServlet extends HttpServlet {

	/**
	 * Requires a non-empty "key" parameter. A missing key, or no data from DataCollector.pull,
	 * ends the request with a ServletException instead of an empty table.
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		String key = request.getParameter("key");
		if (key == null || "".equals(key)) { // check for the validity of the
												// key
			throw new ServletException("The Key is not valid");
		}
		Element element = DataCollector.pull(key);// the function DataCollector
													// will have the key and
													// will retrive the
													// observation and
													// measurements
		if (element == null) {
			throw new ServletException(
					"Data is not available currently, please try it later or contact the admin for further enquery");
		}

		parseData(element, response.getOutputStream());

	}

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		// POST is served exactly like GET, so the key may come from the query string or from a
		// form body.
		doGet(request, response);
	}

	/**
	 * This function will parse the data and will show the values in an HTML
	 * table
	 */
	private void parseData(Element domElement, ServletOutputStream out)
			throws IOException {
		out.println("<html><body><h2>Observation & Measurement for your Request</h2>");
		out.println("<table border='2' cellspacing='2' cellpadding='2'>");
		out.println("<tr><td>Sensor Id</td><td>Tempareature</td></tr>");
		// The DOM element is rebuilt as a JDOM tree so that its children can be walked as lists.
		org.jdom.Element element = new DOMBuilder().build(domElement);
		Object[] children = element.getChildren().toArray();
		// The "light" key name is the text looked for inside each value's uom attribute.
		HashMap keyNameMap = SensorTypeHandler.getSensorType().getKeyNames();
		String lightKey = (String) keyNameMap.get("light");
		for (int i = 0; i < children.length; i++) {
			org.jdom.Element each = (org.jdom.Element) children[i];
			if (each.getName().equalsIgnoreCase("observationMembers")) {
				Object[] members = each.getChildren().toArray();
				for (int j = 0; j < members.length; j++) {
					// each member is a HistoricObservation holding one Observation
					org.jdom.Element eachMem = (org.jdom.Element) ((org.jdom.Element) members[j])
							.getChildren().get(0);
					Object[] obs = eachMem.getChildren().toArray();
					for (int k = 0; k < obs.length; k++) {
						org.jdom.Element sub = (org.jdom.Element) obs[k];
						if (sub.getName().equalsIgnoreCase("resultOf")) {
							out.println("<tr>");
							// Each resultOf must have a first child, and that child must have a
							// first child, or get(0) throws. The children of that inner element
							// are the values of one row.
							Object[] values = ((org.jdom.Element) ((org.jdom.Element) sub
									.getChildren().get(0)).getChildren().get(0))
									.getChildren().toArray();
							// Slot 0 holds the Category text, slot 1 the light value and slot 2
							// any other value. Only slots 0 and 2 are written out as cells.
							Object[] data = new Object[3];
							for (int l = 0; l < values.length; l++) {
								org.jdom.Element eachValue = (org.jdom.Element) values[l];
								if (eachValue.getName().equalsIgnoreCase(
										"Category")) {
									data[0] = eachValue.getText();
									out.println("<td>" + escapeHtml(data[0]) + "</td>");
								} else {
									// Every value that is not a Category needs a uom attribute.
									// Light values are found by substring, so a uom containing the
									// key anywhere counts as light.
									if (eachValue.getAttribute("uom").getValue()
											.indexOf(lightKey) >= 0) {
										data[1] = eachValue.getText();
									} else {
										data[2] = eachValue.getText();
										out.println("<td>" + escapeHtml(data[2])
												+ "</td>");
									}
								}
							}
							out.println("</tr>");
						}
					}
				}
			}
		}
		out.println("</table></body></html>");
	}

	/**
	 * Escapes the five HTML-special characters so sensor text cannot change the page markup. A
	 * null value prints as "null". For example, a<b becomes a&lt;b.
	 */
	private static String escapeHtml(Object value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			// The text is escaped one character at a time, so an input of "&lt;" comes out as
			// "&amp;lt;".
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

}
