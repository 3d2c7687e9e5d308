package app.rennolin.repository

/**
 * Base of the story repositories; the remote calls already come back as Resource from
 * StoryRemoteDataSource.
 */
abstract class BaseRepository
