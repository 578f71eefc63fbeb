/*
 * Creates objects from class names kept in the application.properties classpath resource, looking
 * each name up by key and instantiating it by reflection, and also answers plain property lookups.
 * The properties load once, in the private constructor run by the static block, and every call
 * then reads that shared static map.
 */
package org.selmeren.core;

import java.lang.reflect.Constructor;
import java.util.Properties;

public class ObjectFactory {

    private static ObjectFactory instance = null;
    /**
     * Must stay above the static block: static initializers run in source order, and the
     * constructor loads into this map, so the map has to exist first.
     */
    private static Properties props = new Properties();

    static {
        // Constructs only one object factory
        instance = new ObjectFactory();
    }

    private ObjectFactory() {
        try {

            // A missing resource makes getResource return null, so that failure also lands in the
            // catch below.
            props.load(Thread.currentThread().getContextClassLoader().getResource("application.properties").openStream());

        } catch (Exception e) {
            throw new RuntimeException("Can't load properties file,please make sure the application.properties file is on your classpath");
        }
    }

    public static ObjectFactory newInstance() {
        if (instance == null) {
            instance = new ObjectFactory();
        }
        return instance;

    }

    /**
     * Creates class instance with default constuctor
     */
    public Object createObject(String classNameKey) {
        Object returnObject = null;
        try {
            // An unknown key yields a null class name, which makes Class.forName fail. Every
            // failure is rethrown as RuntimeException, and the class needs an accessible
            // no-argument constructor.
            String className = props.getProperty(classNameKey);
            System.err.println("createObject className:" + className);
            // creates instance
            returnObject = Class.forName(className).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Can't create object " + e.getMessage());
        }
        return returnObject;
    }

    /**
     * Creates class instance
     */
    public Object createObject(String classNameKey, Class[] args, Object[] values) {
        Object returnObject = null;
        try {
            // The constructor is matched exactly by the types in args, and values are passed to it
            // in the same order.
            String className = props.getProperty(classNameKey);
            System.err.println("createObject className:" + className);

            //  creates class of this name
            Class classOfName = Class.forName(className);
            // gets the declared constructor for the given argument types
            Constructor constructor = classOfName.getDeclaredConstructor(args);
            // creates new Instance
            returnObject = constructor.newInstance(values);
        } catch (Exception e) {
            throw new RuntimeException("Can't create object " + e.getMessage());
        }
        return returnObject;
    }


    public String getProperty(String propertyName) {
        String result = props.getProperty(propertyName);
        // Missing keys come back as an empty string, never null.
        return (result != null) ? result : "";

    }
}
