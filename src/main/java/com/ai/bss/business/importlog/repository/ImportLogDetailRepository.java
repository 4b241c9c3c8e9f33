/*
 * Spring Data repository giving save, lookup and delete for import detail rows by Long id.
 */
package com.ai.bss.business.importlog.repository;

import com.ai.bss.business.importlog.model.ImportLogDetail;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ImportLogDetailRepository extends JpaRepository<ImportLogDetail, Long> {
}
