/*
 * Searches the disk cache for an already transformed resource of the requested model. Each source
 * key is paired with each resource class that the model's data can be decoded to and then
 * transcoded to the target class. Each pair becomes a cache key, and the disk cache is asked for a
 * file. When a file is found, the model loaders registered for File are tried until one gives load
 * data with a load path, and that fetch is started and its result relayed to callback with the
 * cache key. The indexes live in fields, so each startNext call resumes where the previous one
 * stopped.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ResourceLoadGenerator implements DataFetcher, DataFetcherCallback {
   public CacheKey cacheKey;
   public File cacheFile;
   public final DecodeHelper helper;
   public final LoadCallback callback;
   public int sourceKeyIndex;
   public int resourceClassIndex = -1;
   public List modelLoaders;
   public int modelLoaderIndex;
   public Key currentSourceKey;
   /**
    * Volatile, so cancel and the callbacks see the load data last set by startNext even when they
    * run on another thread.
    */
   public volatile LoadData loadData;

   @Override
   public final boolean startNext() {
      // With no source keys the search ends at once, before any registry lookup.
      ArrayList sourceKeys = helper.getSourceKeys();
      if (sourceKeys.isEmpty()) {
         return false;
      }

      ResourceRegistry registry = this.helper.glideContext.getRegistry();
      Class modelClass = this.helper.model.getClass();
      Class resourceClass = this.helper.resourceClass;
      Class transcodeClass = this.helper.transcodeClass;
      ResourceClassCache classCache = registry.resourceClassCache;
      // Looks up the cached resource classes with a pooled key, computing and caching them on a miss.
      ClassTripleKey lookupKey = (ClassTripleKey) ((AtomicReference) classCache.reusableKey).getAndSet(null);
      if (lookupKey == null) {
         lookupKey = new ClassTripleKey(modelClass, resourceClass, transcodeClass);
      } else {
         lookupKey.first = modelClass;
         lookupKey.second = resourceClass;
         lookupKey.third = transcodeClass;
      }

      List resourceClasses;
      synchronized ((ClassListMap) classCache.cache) {
         resourceClasses = (List) ((ClassListMap) classCache.cache).getOrDefault(lookupKey, null);
      }

      ((AtomicReference) classCache.reusableKey).set(lookupKey);
      // On a miss, keeps each class that some data class of the model decodes to and that can be
      // transcoded to transcodeClass, listing each class once. The list is cached unmodifiable
      // under the three classes.
      if (resourceClasses == null) {
         ArrayList found = new ArrayList<>();
         resourceClasses = found;
         ArrayList dataClasses = registry.loaderRegistry.getDataClasses(modelClass);
         for (int i = 0; i < dataClasses.size(); i++) {
            Class dataClass = (Class) dataClasses.get(i);
            ArrayList decodedClasses = registry.decoderRegistry.getResourceClasses(dataClass, resourceClass);
            for (int j = 0; j < decodedClasses.size(); j++) {
               Class decodedClass = (Class) decodedClasses.get(j);
               if (!registry.transcoderRegistry.getTranscodeClasses(decodedClass, transcodeClass).isEmpty() && !found.contains(decodedClass)) {
                  found.add(decodedClass);
               }
            }
         }

         registry.resourceClassCache.put(modelClass, resourceClass, transcodeClass, Collections.unmodifiableList(resourceClasses));
      }

      // With no such class there is nothing to look for in the cache. The failure is logged unless
      // the target is File.
      if (resourceClasses.isEmpty()) {
         if (!File.class.equals(this.helper.transcodeClass)) {
            Logger.log(new StringBuilder("Failed to find any load path from ").append(this.helper.model.getClass()), " to ", this.helper.transcodeClass);
         }

         return false;
      }

      while (true) {
         List currentLoaders = this.modelLoaders;
         // Tries the remaining loaders for the found cache file in order. The index is advanced
         // before use, so a later call never retries a loader. The first loader with load data and
         // a load path for its data class starts fetching, with this generator as the callback. If
         // none does, false is returned without moving on to the next key and class pair.
         if (currentLoaders != null && this.modelLoaderIndex < currentLoaders.size()) {
            this.loadData = null;
            boolean started = false;
            while (!started && this.modelLoaderIndex < this.modelLoaders.size()) {
               ModelLoader currentModelLoader = (ModelLoader) this.modelLoaders.get(this.modelLoaderIndex++);
               File currentFile = this.cacheFile;
               this.loadData = currentModelLoader.buildLoadData(currentFile, this.helper.width, this.helper.height, this.helper.options);
               if (this.loadData != null && this.helper.hasLoadPath(this.loadData.fetcher.getDataClass()) != null) {
                  this.loadData.fetcher.loadData(this.helper.priority, this);
                  started = true;
               }
            }

            return started;
         }

         // The resource class index advances fastest and the source key index after it.
         // resourceClassIndex starts at -1 so the first step lands on 0. For example, 2 keys and 3
         // classes give 6 cache lookups.
         if (++this.resourceClassIndex >= resourceClasses.size()) {
            if (++this.sourceKeyIndex >= sourceKeys.size()) {
               return false;
            }

            this.resourceClassIndex = 0;
         }

         Key sourceKey = (Key) sourceKeys.get(this.sourceKeyIndex);
         Class currentResourceClass = (Class) resourceClasses.get(this.resourceClassIndex);
         Transformation appliedTransformation = this.helper.getTransformation(currentResourceClass);
         // The key includes size, transformation, resource class, options and signature, so one
         // source cached at two sizes maps to two separate files.
         this.cacheKey = new CacheKey(
            this.helper.glideContext.arrayPool,
            sourceKey,
            this.helper.signature,
            this.helper.width,
            this.helper.height,
            appliedTransformation,
            currentResourceClass,
            this.helper.options
         );
         File cacheFile = this.helper.diskCacheProvider.getDiskCache().getFile(this.cacheKey);
         this.cacheFile = cacheFile;
         // A missing cache file skips to the next pair, and modelLoaders keeps the earlier loaders,
         // which are already used up.
         if (cacheFile != null) {
            this.currentSourceKey = sourceKey;
            this.modelLoaders = this.helper.glideContext.getRegistry().getModelLoaders(cacheFile);
            this.modelLoaderIndex = 0;
         }
      }
   }

   @Override
   public final void cancel() {
      LoadData loadData = this.loadData;
      if (loadData != null) {
         loadData.fetcher.cancel();
      }
   }

   @Override
   public final void onDataReady(Object data) {
      // The found data is reported under the current source key, with cacheKey passed alongside.
      this.callback.onDataFetcherReady(this.currentSourceKey, data, this.loadData.fetcher, 4, this.cacheKey);
   }

   @Override
   public final void onLoadFailed(Exception e) {
      // A failed fetch is reported against cacheKey.
      this.callback.onDataFetcherFailed(this.cacheKey, e, this.loadData.fetcher, 4);
   }

   public ResourceLoadGenerator(DecodeHelper helper, LoadCallback callback) {
      this.helper = helper;
      this.callback = callback;
   }
}
