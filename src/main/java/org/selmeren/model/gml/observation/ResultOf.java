package org.selmeren.model.gml.observation;

import org.selmeren.model.gml.base.AssociationAttribute;
import org.selmeren.model.gml.base.AssociationType;

/**
 * 观测结果
 *
 * @origin <complexType name="AbstractResultType" abstract="true">
 * <complexContent>
 * <extension base="gml:AssociationType">
 * <attribute ref="gml:nilReason" use="optional" form="qualified" default="unknown"/>
 * </extension>
 * </complexContent>
 * </complexType>
 * <p>
 * <element name="resultOf" type="gml:Property_Using.html"/>
 */
public class ResultOf extends AssociationType {

    /**
     * 创建观测结果
     */
    public ResultOf() {
    }

    /**
     * 创建指定关联关系的观测结果
     *
     * @param association 关联关系
     */
    public ResultOf(AssociationAttribute association) {
        // The association goes to AssociationType unchanged. This class adds no state of its own,
        // so its behaviour is that of its base.
        super(association);
    }
}
