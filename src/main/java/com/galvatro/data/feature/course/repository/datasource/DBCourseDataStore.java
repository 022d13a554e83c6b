/*
 * Answers course queries from the local Database handed to the constructor, and implements
 * CourseDataStore so it can stand in for another store. Each query with a body forwards a chosen
 * subset of its arguments, sometimes in a new order, to one Database method. It returns that
 * method's Single as is, so threading and errors come from the Database. No String argument is
 * passed on by any of these forwarding methods.
 */
package com.galvatro.data.feature.course.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.SearchPromotionalCourse;

import java.util.List;

import rx.Single;

public class DBCourseDataStore implements CourseDataStore {

    /**
     * Set once in the constructor and read by every forwarding query.
     */
    private final Database database;

    public DBCourseDataStore(Database database) {
        this.database = database;
    }

    @Override
    public Single<List<PromotionalCourse>> getEnrolledCourses(String s) {
        return null;
    }

    @Override
    public Single<List<PromotionalCourse>> getPromotionalCourses(String s, boolean b, boolean b1, int i, int page, int size) {
        // The argument order changes to page, then i, then size, and s, b and b1 are dropped; for
        // example page 2, i 5 and size 10 become getPromotionalCourses(2, 5, 10).
        return database.getPromotionalCourses(page , i , size);
    }

    @Override
    public Single<CourseCompleted> getCourseCompleted(String s, int i, int i1) {
        return null;
    }

    @Override
    public Single<CourseStructure> getCourseStructure(String s, int i, int i1) {
        return database.getCourseStructure(i , i1);
    }

    @Override
    public Single<ResponseResult> getResult(int i) {
        return null;
    }

    @Override
    public Single<String> updateBlockStatus(String s, int i, CourseBlockStatusParameter courseBlockStatusParameter, int i1) {
        return null;
    }

    @Override
    public Single<CourseTypes> getCourseTypes(int i , int i1 , String s) {
        // Only i reaches the database; i1 and s are dropped.
        return database.getCourseTypes(i);
    }

    @Override
    public Single<Boolean> validateCourseStructure(int i , CourseStructure courseStructure , int i1) {
        // Delegates to saveCourseStructure, so this call writes the given structure under i and i1
        // and emits the Boolean that the write yields.
        return database.saveCourseStructure(i , courseStructure , i1);
    }

    @Override
    public Single<LastAccessedCourseItem> getLastAccessedItem(String s, int i, String s1, int i1) {
        return null;
    }

    @Override
    public Single<LastAccessedCourseItem> getLastAccessedCourse(String s , int i , int i1) {
        return database.getLastAccessedCourse(i , i1);
    }

    @Override
    public Single<List<PremiumContent>> getPremiumContent(int i , String s, int i1 , int page , boolean b, String s1) {
        // page goes third, after i and i1; s, b and s1 are dropped.
        return database.getPremiumContents(i , i1 , page);
    }

    @Override
    public Single<SearchPromotionalCourse> searchCourses(String s, String s1, int i, int i1) {
        return null;
    }

    @Override
    public Single<String> enrollPromotionalCourse(String s, int i, EnrollPromotionalCourseParameters enrollPromotionalCourseParameters) {
        return null;
    }
}
