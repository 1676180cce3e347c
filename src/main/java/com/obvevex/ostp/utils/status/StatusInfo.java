/*
 * Holds a serializable record of one node's status: its id, name, parent id, dependency, health
 * and detail text, plus a package-private sequence number. The public constructors all funnel into
 * the package-private full constructor, which checks id, name, details and status. The
 * four-argument form derives details from status through getDefaultDetails. The copy constructor
 * carries seqNo across, while the other public constructors leave it unassigned.
 */
package com.obvevex.ostp.utils.status;

import java.io.Serializable;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class StatusInfo implements Serializable {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 3683365695230949840L;

    /**
     * Integer.MIN_VALUE marks "no sequence number assigned"; clearSeq restores it.
     */
    static final int UNASSIGNED_SEQ_NO = Integer.MIN_VALUE;

    // status
    protected String nodeId;
    protected String nodeName;
    protected String parentNodeId;
    protected String dependency;
    protected Status status;
    protected String details;

    /**
     * The field initializer makes even the deprecated no-arg constructor start with an unassigned
     * sequence number.
     */
    protected int seqNo = UNASSIGNED_SEQ_NO;

    /**
     * No-arg constructor.
     *
     * @deprecated - use full constructor instead
     */
    @Deprecated
    public StatusInfo() {
        super();
    }

    /**
     * Constructor when details are determined by status.
     */
    public StatusInfo(final String id, final String name, final String parentId, final Status status) {
        // Dependency is null and details come from status, so GREEN gives "Connected". Every
        // current Status has default text, so the details check passes.
        this(id, name, parentId, null, status, getDefaultDetails(status));
    }

    /**
     * Create an instance.
     */
    public StatusInfo(final String id, final String name, final String parentId, final String dependency,
            final Status status, final String details) {
        // Public callers cannot choose seqNo here; it always starts as UNASSIGNED_SEQ_NO.
        this(id, name, parentId, dependency, status, details, UNASSIGNED_SEQ_NO);
    }

    /**
     * Create an instance.
     */
    public StatusInfo(final StatusInfo info) {
        // All fields are copied, including seqNo, and the copy goes through the same checks as a
        // new instance.
        this(info.getId(), info.getName(), info.getParentId(), info.getDependency(), info.getStatus(),
                info.getDetails(), info.getSeqNo());
    }

    StatusInfo(final String id, final String name, final String parentId, final String dependency,
            final Status status, final String details, final int seqNo) {
        // Only id, name, details and status are checked; parentId and dependency may be null.
        DictionaryUtils.requireVisibleText(id);
        DictionaryUtils.requireVisibleText(name);
        DictionaryUtils.requireVisibleText(details);
        DictionaryUtils.requireNonNull(status);

        this.nodeId = id;
        this.nodeName = name;
        this.parentNodeId = parentId;
        this.dependency = dependency;
        this.details = details;
        this.status = status;
        this.seqNo = seqNo;
    }

    /**
     * to Debug String.
     */
    public final String toDebugString() {
        // @formatter:off
        return new StringBuilder().append("nodeId:")
                .append(nodeId)
                .append(", nodeName:")
                .append(nodeName)
                .append(", parentId:")
                .append(parentNodeId)
                .append(", depends:")
                .append(dependency)
                 .append(", status:")
                 .append(status)
                 .append(", details:")
                 .append(details)
                 .append(", seqNo=")
                 .append(seqNo)
                .toString();
        // @formatter:on
    }

    public static String getDefaultDetails(final Status status) {
        String details = null;

        // A null status makes the switch throw NullPointerException. A Status added without a case
        // here falls to default and returns null.
        switch (status) {
        case GREEN:
            details = "Connected";
            break;
        case YELLOW:
            details = "Disconnected";
            break;
        case RED:
            details = "Shutdown";
            break;
        case REMOVE:
            details = "Removed";
            break;
        // if we don't know we don't say
        default:
            break;
        }
        return details;
    }

    @Override
    public final String toString() {
        // Only the name is returned, and it is null for instances built with the no-arg
        // constructor.
        return this.nodeName;
    }

    public final String getId() {
        return nodeId;
    }

    public final String getName() {
        return nodeName;
    }

    public final String getDependency() {
        return dependency;
    }

    public final String getDetails() {
        return this.details;
    }

    /**
     * Unlike the constructor, this setter does no validation, so null or blank details can be
     * stored.
     */
    public final void setDetails(final String details) {
        this.details = details;
    }

    public final StatusInfo.Status getStatus() {
        return this.status;
    }

    /**
     * This setter is not checked either, so a null status can be stored after construction.
     */
    public final void setStatus(final StatusInfo.Status status) {
        this.status = status;
    }

    public final String getParentId() {
        return parentNodeId;
    }

    public final void clearSeq() {
        this.seqNo = UNASSIGNED_SEQ_NO;
    }

    final int getSeqNo() {
        return seqNo;
    }

    final void setSeqNo(final int seq) {
        this.seqNo = seq;
    }

    /**
     * Health of a node; REMOVE takes the node out of the tree.
     */
    public enum Status {
        GREEN, YELLOW, RED, REMOVE
    }
}
