/*
 * Tests XmlService, a singleton that writes objects to an XML file and reads them back. Each test
 * starts from a fresh temporary path. save adds one object per call, load returns all objects in
 * save order or the one with a given id, and update replaces the object with the same id. Item is
 * annotated with XmlAttribute on the class and its fields, so one round trip covers nested
 * objects, empty arrays, and lists and maps that hold mixed value types. The last test expects
 * failures on a missing folder or file to reach the caller as exceptions.
 */
package org.x2o.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.selmeren.util.ServiceLocation;
import org.x2o.attributes.XmlAttribute;

public class XmlServiceTest {

	private static ServiceLocation location(String id, String url) {
		ServiceLocation loc = new ServiceLocation();
		loc.setId(id);
		loc.setServiceUrl(url);
		// A comma-separated value that must come back unchanged when loaded by id.
		loc.setMethodName("techfest,imote");
		return loc;
	}

	@Test
	public void savesThenLoadsAllAndOneById() throws Exception {
		File file = File.createTempFile("x2o", ".xml");
		// Only the unique path is kept; no file exists there until save creates it.
		file.delete();
		file.deleteOnExit();
		XmlService x2o = XmlService.getInstance();
		x2o.save(location("a", "http://localhost:1/a"), file.getPath());
		x2o.save(location("b", "http://localhost:1/b"), file.getPath());

		List<Object> all = x2o.load(file.getPath());
		assertEquals(2, all.size());
		// The object saved first is read back first.
		assertEquals("a", ((ServiceLocation) all.get(0)).getId());

		ServiceLocation b = (ServiceLocation) x2o.load(file.getPath(), "b");
		assertEquals("http://localhost:1/b", b.getServiceUrl());
		assertEquals("techfest,imote", b.getMethodName());
	}

	/** A field without the annotation comes first; the id is written under "code". */
	@XmlAttribute(tag_name = "Item")
	public static class Item {
		private static final long serialVersionUID = 1L;
		@XmlAttribute(tag_name = "code", isId = true)
		String code;
		@XmlAttribute(tag_name = "count")
		Integer count;
		@XmlAttribute(tag_name = "size")
		int[] sizes;
		@XmlAttribute(tag_name = "child")
		Item[] children;
		@XmlAttribute(tag_name = "name")
		String[] names;
		@XmlAttribute(tag_name = "numberList")
		List<Object> numbers;
		@XmlAttribute(tag_name = "flag")
		Map<Object, Object> flags;
	}

	private static File newFile() throws Exception {
		File file = File.createTempFile("x2o", ".xml");
		file.delete();
		file.deleteOnExit();
		return file;
	}

	@Test
	public void savesThenLoadsArraysListsAndMapsWithTheirTypes() throws Exception {
		Item item = new Item();
		item.code = "i1";
		item.sizes = new int[] { 3, 4 };
		// The child Item has only its id set, so its other fields are null when saved.
		item.children = new Item[] { new Item() };
		item.children[0].code = "i2";
		// An empty array must come back as a zero-length array rather than null.
		item.names = new String[0];
		// The list mixes an Integer and a Boolean, so the equality check at the end holds only if
		// each element's type is restored, not just its text.
		item.numbers = Arrays.<Object> asList(5, true);
		item.flags = new HashMap<Object, Object>();
		item.flags.put("on", Boolean.TRUE);
		File file = newFile();
		XmlService.getInstance().save(item, file.getPath());

		Item back = (Item) XmlService.getInstance().load(file.getPath()).get(0);
		assertEquals("i1", back.code);
		assertEquals("[3, 4]", Arrays.toString(back.sizes));
		assertEquals("i2", back.children[0].code);
		assertEquals(0, back.names.length);
		assertEquals(item.numbers, back.numbers);
		assertEquals(item.flags, back.flags);
	}

	@Test
	public void updateReplacesTheObjectWithTheSameId() throws Exception {
		Item item = new Item();
		item.code = "i1";
		// count changes from 1 to 2 between save and update; the check reads only the first object
		// in the file.
		item.count = 1;
		File file = newFile();
		XmlService.getInstance().save(item, file.getPath());
		item.count = 2;
		XmlService.getInstance().update(item, file.getPath());
		assertEquals(Integer.valueOf(2), ((Item) XmlService.getInstance().load(file.getPath()).get(0)).count);
	}

	@Test
	public void failuresReachTheCaller() throws Exception {
		// newFile deleted its file, so this path lies inside a folder that does not exist.
		String missing = newFile().getPath() + "/none.xml";
		XmlService x2o = XmlService.getInstance();
		try {
			// save is expected to fail with an unchecked exception, while the two loads below may
			// throw any exception.
			x2o.save(location("a", "http://localhost:1/a"), missing);
			fail("saved into a missing folder");
		} catch (RuntimeException expected) {
		}
		try {
			x2o.load(missing);
			fail("loaded a missing file");
		} catch (Exception expected) {
		}
		try {
			x2o.load(missing, "a");
			fail("loaded by id from a missing file");
		} catch (Exception expected) {
		}
	}
}
