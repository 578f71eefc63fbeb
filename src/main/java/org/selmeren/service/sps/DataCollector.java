package org.selmeren.service.sps;

import java.util.HashMap;
import java.util.Map;

import org.selmeren.model.swe.observation.SWEObservation;
import org.w3c.dom.Element;

/**
 * This class is used as a data cache for storing observation data in memory.
 */
public final class DataCollector {

  // a map used for storing observation beans
  private static Map omData = new HashMap();

  // a map used for storing DOM elements
  private static Map domData = new HashMap();

  /**
   * accepts a SWE observation bean; beans are currently not cached
   * @param id the unique id of the observation
   * @param taskId the task id
   * @param observation the observation bean
   */
  public static void push(String id, String taskId,
			  SWEObservation observation) {
  }
  
  /**
   * push SWE observation DOM element to memory cache
   * @param id the unique id of the observation
   * @param taskId the task id
   * @param observation the observation payload as an XML DOM element
   */
  public static void push(String id, String taskId,
      Element observation)
  {
    // get key value to store the element
    String key = combineKey(id, taskId);
    // only insert element if it's not in the map
    if (!domData.containsKey(key)) {
      // push it to the map
      domData.put(key, observation);
    }
  }

  /**
   * pull observation DOM element from cache
   * @param id the unique id of the observation
   * @param taskId the task id
   * @return the observation for pull
   */
  public static Element pull(String id, String taskId) 
  {
    // define element to be pulled
    Element result = null;
    // check if it exists
    if (domData.containsKey(combineKey(id, taskId))) {
      result = (Element) domData.get(combineKey(id, taskId));
    }

    // Null when nothing is cached under the combined key.
    return result;
  }
  
  /**
   * Takes a key that is already combined in "id-taskId" form. For example, id "7" and taskId "t1"
   * give "7-t1".
   */
  public static Element pull(String key) {
	    // define element to be pulled
	    Element result = null;
	    // check if it exists
	    if (domData.containsKey(key)) {
	      result = (Element) domData.get(key);
	    }

	    return result;
	  }

  /**
   * remove observation data from both bean cache and XML DOM cache
   * @param id observation id
   * @param taskId task id
   */
  public static void erase(String id, String taskId) {
    // remove bean map entry
    omData.remove(combineKey(id, taskId));

    // remove DOM element map entry
    domData.remove(combineKey(id, taskId));
  }

  /**
   * combine id and taskId to a unique string
   * @param id observation id
   * @param taskId taskId
   * @return a unique string combining id and taskId
   */
  private static String combineKey(String id, String taskId) {
    // Neither part should contain "-". Otherwise two pairs can map to the same key: id "a-b" with
    // taskId "c", and id "a" with taskId "b-c", both give "a-b-c".
    return id + "-" + taskId;
  }
}
