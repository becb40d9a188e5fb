package io.talredex.data.entity;

import io.talredex.data.entity.base.BaseBean;

/**
 * Answer of AgentDistore.getStates; only the envelope is read.
 */
public class States extends BaseBean {
}
