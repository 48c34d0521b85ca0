/*
 * Closes a JDBC result set, statement or connection. Each method skips null, and any exception
 * from close is printed rather than thrown, so the caller can keep closing the rest.
 */
package com.health.doctor.mysqldao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * Closes what the DAOs open; null is allowed.
 */
public class CommonDAO {

	/**
	 * Close the result set first, then the statement, then the connection; each call stands alone,
	 * so one failure does not stop the others.
	 */
	public static void closeResultSet(ResultSet resultSet) {
		try {
			if (resultSet != null) {
				resultSet.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void closeStatement(Statement statement) {
		try {
			if (statement != null) {
				statement.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void closeConnection(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
