/*
 * Field names and types mirror the three @Id fields of the relation entity, as JPA requires of an
 * id class; equality covers all three.
 */
package com.ai.bss.customer.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * CustomerRelation的联合主键
 */
public class CustomerRelationId implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long customerId;

    private Long relCustomerId;

    private String customerRelType;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CustomerRelationId)) {
            return false;
        }
        CustomerRelationId other = (CustomerRelationId) obj;
        // Objects.equals treats two nulls as equal, so keys missing the same part still match;
        // hashCode uses the same three fields to stay consistent.
        return Objects.equals(customerId, other.customerId) && Objects.equals(relCustomerId, other.relCustomerId)
                && Objects.equals(customerRelType, other.customerRelType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, relCustomerId, customerRelType);
    }
}
