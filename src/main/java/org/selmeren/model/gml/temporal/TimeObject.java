package org.selmeren.model.gml.temporal;

import org.selmeren.model.gml.base.GML;

/**
 * 时间对象是一般时间对象，在实际使用时，还需要实例化为其子类。
 * <p/>
 * <origin>
 * <complexType name="AbstractTimeObjectType" abstract="true">
 * <complexContent>
 * <extension base="gml:AbstractGMLType">
 * <attribute ref="gml:frame" />
 * </extension>
 * </complexContent>
 * </complexType>
 * <element name="_TimeObject" type="gml:AbstractTimeObjectType"
 * substitutionGroup="gml:_GML" abstract="true" />
 * <attribute name="frame" type="string" />
 * </origin>
 */
public abstract class TimeObject extends GML {

    public static final String DEFAULT_FRAME = "#ISO-8601";
    /**
     * 时间是绝对时间还是相对时间的描述，若不是另外指明，则默认是绝对时间。
     */
    private String frame;

    /**
     * 创建抽象时间对象
     */
    public TimeObject() {
        super();
        // Both constructors set the frame after the super call, so every subclass starts with
        // DEFAULT_FRAME unless setFrame replaces it.
        frame = DEFAULT_FRAME;
    }

    /**
     * 创建指定ID的时间对象
     *
     * @param id 时间对象标识ID
     */
    public TimeObject(String id) {
        super(id);
        frame = DEFAULT_FRAME;
    }

    /**
     * 获取时间是绝对时间还是相对时间的描述
     *
     * @return 时间是绝对时间还是相对时间的描述，若不是另外指明，则默认是绝对时间。
     */
    public String getFrame() {
        return frame;
    }

    /**
     * 设置时间是绝对时间还是相对时间的描述
     *
     * @param frame 时间是绝对时间还是相对时间的描述，若不是另外指明，则默认是绝对时间。
     */
    public void setFrame(String frame) {
        // Null is accepted and stored as is.
        this.frame = frame;
    }
}
