/*
 * Carries the signed-in member's profile as plain strings and is Java-serialized by CommonUtils
 * into preferences, so it outlives the process. Identity fields such as id, member_id and user_id
 * are fixed at construction, while the editable contact and social fields have setters. Several
 * constructor values (user_id, code, country, flag, username, privilege, user_flag) have no getter
 * here and are carried inside the object.
 */
package com.mellerel.tdrone.object;

import java.io.Serializable;

public class UserObject implements Serializable {

	/**
	 * Kept fixed so profiles stored before a compatible change, such as an added field, still
	 * deserialize; an added field then reads as null, while an incompatible change makes
	 * getMyProfileObject return null.
	 */
	private static final long serialVersionUID = 1L;

	// the field names are the stored profile's serialized form: oCcupation keeps its spelling
	private String id, user_id, code, fullName, email, birthdate, address, city, phone, handphone, hobby, fb, twitter, googleplus, instagram, country, flag, member_id, username, password, privilege, user_flag, oCcupation, country_id;

	/**
	 * Takes 24 strings by position; two swapped arguments still compile, so the call site's order
	 * must match this list exactly.
	 */
	public UserObject(String id, String user_id, String code, String fullName, String email, String birthdate, String address, String city, String phone, String handphone, String hobby, String fb, String twitter, String googleplus, String instagram, String country, String flag, String member_id, String username, String password, String privilege, String user_flag, String occupation, String country_id) {
		this.id = id;
		this.user_id = user_id;
		this.code = code;
		this.fullName = fullName;
		this.email = email;
		this.birthdate = birthdate;
		this.address = address;
		this.city = city;
		this.phone = phone;
		this.handphone = handphone;
		this.hobby = hobby;
		this.fb = fb;
		this.twitter = twitter;
		this.googleplus = googleplus;
		this.instagram = instagram;
		this.country = country;
		this.flag = flag;
		this.member_id = member_id;
		this.username = username;
		this.password = password;
		this.privilege = privilege;
		this.user_flag = user_flag;
		// The occupation parameter lands in oCcupation; getOccupation and setOccupation are the
		// only way to reach it afterwards.
		this.oCcupation = occupation;
		this.country_id = country_id;
	}

	public String getId() {
		return id;
	}

	public String getMember_id() {
		return member_id;
	}

	public String getFullName() {
		return fullName;
	}

	public String getEmail() {
		return email;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getPhone() {
		return phone;
	}

	public String getHandphone() {
		return handphone;
	}

	public String getHobby() {
		return hobby;
	}

	public String getFb() {
		return fb;
	}

	public String getTwitter() {
		return twitter;
	}

	public String getGoogleplus() {
		return googleplus;
	}

	public String getInstagram() {
		return instagram;
	}

	public String getCountry_id() {
		return country_id;
	}

	public String getOccupation() {
		return oCcupation;
	}

	/**
	 * Setters change this instance only; the stored copy changes when the caller saves it again
	 * through CommonUtils.saveMyProfileObject.
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setHandphone(String handphone) {
		this.handphone = handphone;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setFb(String fb) {
		this.fb = fb;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	public void setGoogleplus(String googleplus) {
		this.googleplus = googleplus;
	}

	public void setInstagram(String instagram) {
		this.instagram = instagram;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	public void setOccupation(String occupation) {
		this.oCcupation = occupation;
	}
}
