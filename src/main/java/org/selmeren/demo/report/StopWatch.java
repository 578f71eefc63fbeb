package org.selmeren.demo.report;

import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Timing report of one proxy: start and stop mark "start" and "end", mark(tag) marks any other
 * point; writeToFile appends the marked times (ms after start) of the given tags to stopwatch.log.
 */
public class StopWatch {

	public static final String FILE_NAME = "stopwatch.log";

	private Integer id;

	private Map<String, Long> marks = new HashMap<String, Long>();

	public StopWatch(Integer id) {
		this.id = id;
	}

	public void start() {
		marks.clear();
		mark("start");
	}

	public void mark(String tag) {
		marks.put(tag, System.currentTimeMillis());
	}

	public void stop() {
		mark("end");
	}

	/**
	 * Writes one line "id tag=ms ..." for the tags that were marked.
	 */
	public void writeToFile(String[] tags) {
		Long start = marks.get("start");
		StringBuffer line = new StringBuffer();
		line.append(id);
		for (int i = 0; i < tags.length; i++) {
			Long time = marks.get(tags[i]);
			if (time != null) {
				line.append(" " + tags[i] + "=" + (start != null ? time - start : time));
			}
		}
		FileWriter writer = null;
		try {
			writer = new FileWriter(FILE_NAME, true);
			writer.write(line.toString() + System.getProperty("line.separator"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (writer != null) {
					writer.close();
				}
			} catch (IOException e) {
			}
		}
	}
}
