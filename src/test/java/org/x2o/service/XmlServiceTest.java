package org.x2o.service;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.selmeren.util.ServiceLocation;

public class XmlServiceTest {

	private static ServiceLocation location(String id, String url) {
		ServiceLocation loc = new ServiceLocation();
		loc.setId(id);
		loc.setServiceUrl(url);
		loc.setMethodName("techfest,imote");
		return loc;
	}

	@Test
	public void savesThenLoadsAllAndOneById() throws Exception {
		File file = File.createTempFile("x2o", ".xml");
		file.delete();
		file.deleteOnExit();
		XmlService x2o = XmlService.getInstance();
		x2o.save(location("a", "http://localhost:1/a"), file.getPath());
		x2o.save(location("b", "http://localhost:1/b"), file.getPath());

		List<Object> all = x2o.load(file.getPath());
		assertEquals(2, all.size());
		assertEquals("a", ((ServiceLocation) all.get(0)).getId());

		ServiceLocation b = (ServiceLocation) x2o.load(file.getPath(), "b");
		assertEquals("http://localhost:1/b", b.getServiceUrl());
		assertEquals("techfest,imote", b.getMethodName());
	}
}
