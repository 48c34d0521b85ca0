package com.health.doctor.javabean;

/**
 * A row of the question list.
 */
public class WendaListBean {
}
