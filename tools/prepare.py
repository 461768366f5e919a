#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): stages the sources that are in the build, makes R and the resource
table with Debian's aapt, and writes the file through which Robolectric finds them.

Arguments: project dir, target dir, whole-tree flag (true: every file), the pom's exclusion list.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def patterns(text):
    """Yields (regex, include) for each line: '**' crosses folders, '*' does not, '!' takes files back in."""
    for line in text.splitlines():
        line = line.split('#', 1)[0].strip()
        if line:
            include = line.startswith('!')
            glob = line.lstrip('!')
            regex = ''.join('.*' if part == '**' else '[^/]*' if part == '*' else re.escape(part)
                            for part in re.split(r'(\*\*|\*)', glob))
            yield re.compile(regex + '$'), include


def stage(base, target, whole, excluded):
    src = os.path.join(base, 'src/main/java')
    out = os.path.join(target, 'src-main')
    shutil.rmtree(out, ignore_errors=True)
    rules = list(patterns(excluded))
    for root, _, names in os.walk(src):
        for name in names:
            rel = os.path.relpath(os.path.join(root, name), src)
            keep = True
            if not whole:
                for pattern, include in rules:
                    if pattern.match(rel):
                        keep = include
            if keep:
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))


def unpack(target):
    """Unpacks the AARs that Maven copied: their classes (and Kotlin module files, which top-level functions need) go to
    target/classes, which is on every class path."""
    files, aars = os.path.join(target, 'aar-files'), os.path.join(target, 'aars')
    classes = os.path.join(target, 'classes')
    for name in sorted(os.listdir(files)):
        out = os.path.join(aars, name[:-4])
        if os.path.exists(os.path.join(out, 'AndroidManifest.xml')):
            continue
        with zipfile.ZipFile(os.path.join(files, name)) as aar:
            aar.extractall(out)
        jar = os.path.join(out, 'classes.jar')
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as j:
                j.extractall(classes, [n for n in j.namelist() if n.endswith(('.class', '.kotlin_module'))])
    # Kotlin (K1) drops Java nested classes (ActivityCompat.OnRequestPermissionsResultCallback, ...) of a class path entry
    # that is its own output path: it writes through this link instead (pom.xml, kotlin-maven-plugin <output>).
    link = os.path.join(target, 'kotlin-classes')
    if not os.path.islink(link):
        os.symlink('classes', link)
    return aars


def library_res(target):
    """Copies each AAR's res/ with the three rewrites aapt v1 needs; returns (res dirs, packages)."""
    dirs, packages = [], []
    aars = unpack(target)
    for name in sorted(os.listdir(aars)):
        manifest = os.path.join(aars, name, 'AndroidManifest.xml')
        res = os.path.join(aars, name, 'res')
        if not os.path.isdir(res):
            continue
        package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
        copy = os.path.join(target, 'libres', name)
        shutil.rmtree(copy, ignore_errors=True)
        shutil.copytree(res, copy)
        for root, _, files in os.walk(copy):
            for f in files:
                path = os.path.join(root, f)
                if not f.endswith('.xml'):
                    continue
                text = open(path, encoding='utf-8').read()
                new = text
                if os.path.basename(root).startswith('values'):
                    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                    new = re.sub(r'(<attr)\s+format="[^"]*"(\s+name="android:[^"]+")', r'\1\2', new)
                    new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
                else:
                    new = re.sub(r'"@id/', '"@+id/', new)
                if new != text:
                    open(path, 'w', encoding='utf-8').write(new)
        dirs.append(copy)
        packages.append(package)
    return dirs, packages


def aapt(base, target):
    dirs, packages = library_res(target)
    gen = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
    apk = os.path.join(target, 'app.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', manifest,
           '-S', os.path.join(base, 'src/main/res')]
    for d in dirs:
        cmd += ['-S', d]
    cmd += ['-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(packages)]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-classes/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n'
                'android_custom_package=com.talnelin.waste\n')


if __name__ == '__main__':
    base, target, whole, excluded = sys.argv[1:5]
    stage(base, target, whole == 'true', excluded)
    aapt(base, target)
