/*
 * Keeps three mutable counters for unread messages, unread opportunities and overdue reminders.
 * The add and subtract methods move them one step at a time, and the setters replace them
 * outright.
 */
package com.garlenor.searchlight.dto;

/**
 * Contains count of message, notifications, reminder & overdue reminder
 * 
 */
public class UnreadCount {
	private int unreadMessages;
	private int unreadOpportunities;
	private int overdueReminders;
	
	public void addOverdueReminders(){
		overdueReminders+=1;
	}
	
	public int getNotificationCount() {
		return unreadOpportunities;
	}
	public int getOverdueReminders() {
		return overdueReminders;
	}
	public int getUnreadMessages() {
		return unreadMessages;
	}
	
	/**
	 * Sums overdue reminders and unread opportunities, so 2 overdue and 3 unread give 5. Unread
	 * messages are not included.
	 */
	public int getTotalReminders(){
		return overdueReminders + unreadOpportunities;
	}

	public void setNotificationCount(int unreadOpportunities) {
		this.unreadOpportunities = unreadOpportunities;
	}
	public void setOverdueReminders(int overdueReminders) {
		this.overdueReminders = overdueReminders;
	}
	public void setUnreadMessages(int unreadMessages) {
		this.unreadMessages = unreadMessages;
	}
	/**
	 * There is no lower bound, so calling this at zero leaves -1.
	 */
	public void subtractNotificationCount(){
		unreadOpportunities-=1;
	}
	public void subtractOverdueReminders(){
		overdueReminders-=1;
	}
}
